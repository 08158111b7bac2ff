package com.meldalio.tworld.reusables.pdfViewer
