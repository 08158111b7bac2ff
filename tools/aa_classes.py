#!/usr/bin/env python3
"""Writes the AndroidAnnotations classes (X_ for an @EFragment, @EBean, @EActivity... class X) that the tree lacks, with
the AndroidAnnotations processor, into the selected sources before they are compiled (the pom's `sources` execution,
after android_build.py has compiled the R classes).

The tree holds many X_ classes already; those are built as they are. The processor runs (javac -proc:only) over the
annotated classes of the selected sources whose X_ is missing, once for each package whose R they read, and writes
the X_ sources next to them, so that the Kotlin and Java compiles take them as sources of the program.
The processor (org.androidannotations:androidannotations) comes as the processor path file.

usage: aa_classes.py <sources dir> <class path file> <processor path file> <manifest>
"""
import collections
import os
import re
import subprocess
import sys
import tempfile

src, cpfile, procfile, manifest = sys.argv[1:5]
classpath = open(cpfile).read().strip()
procpath = open(procfile).read().strip()
ANNOTATED = re.compile(r"^@E(Activity|Fragment|Bean|ViewGroup|View|Service|IntentService|Receiver|Provider|Application)\b", re.M)
R_IMPORT = re.compile(r"^import ([\w.]+)\.R;", re.M)
PACKAGE = re.compile(r"^package ([\w.]+);", re.M)

groups = collections.defaultdict(list)
for d, _, files in os.walk(src):
    for f in files:
        if not f.endswith(".java") or f.endswith("_.java") or os.path.exists(os.path.join(d, f[:-5] + "_.java")):
            continue
        text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
        if "org.androidannotations.annotations" not in text or not ANNOTATED.search(text):
            continue
        r = R_IMPORT.search(text) or PACKAGE.search(text)
        groups[r.group(1)].append(os.path.join(d, f))

rc = 0
for package, sources in sorted(groups.items()):
    with tempfile.TemporaryDirectory() as out:
        cmd = ["javac", "-J-Xmx2g", "-proc:only", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
               "-processor", "org.androidannotations.internal.AndroidAnnotationProcessor", "-processorpath", procpath,
               "-cp", classpath, "-sourcepath", src, "-s", src, "-d", out,
               "-AandroidManifestFile=" + manifest, "-AresourcePackageName=" + package,
               "-AlogLevel=WARN", "-AlogAppenderConsole=true"] + sorted(sources)
        print("aa_classes: %d classes of %s" % (len(sources), package))
        rc |= subprocess.run(cmd).returncode
sys.exit(rc)
