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

manifest_package = re.search(r'package="([\w.]+)"', open(manifest).read()).group(1)
found = []
for d, _, files in os.walk(src):
    for f in files:
        if not f.endswith(".java") or f.endswith("_.java") or os.path.exists(os.path.join(d, f[:-5] + "_.java")):
            continue
        text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
        if "org.androidannotations.annotations" not in text or not ANNOTATED.search(text):
            continue
        r = R_IMPORT.search(text)
        found.append((r.group(1) if r else None, PACKAGE.search(text).group(1), os.path.join(d, f)))

# a class that reads no R (a layout given by name, or none) takes the R of the nearest package above it that has one
r_packages = sorted({r for r, _, _ in found if r}, key=len, reverse=True)
groups = collections.defaultdict(list)
for r, package, path in found:
    r = r or next((p for p in r_packages if (package + ".").startswith(p + ".")), manifest_package)
    groups[r].append(path)

rc = 0
for package, sources in sorted(groups.items()):
    with tempfile.TemporaryDirectory() as out:
        cmd = ["javac", "-J-Xmx2g", "-proc:only", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
               "-processor", "org.androidannotations.internal.AndroidAnnotationProcessor", "-processorpath", procpath,
               "-cp", classpath, "-sourcepath", src, "-s", src, "-d", out,
               "-AandroidManifestFile=" + manifest, "-AresourcePackageName=" + package,
               "-AlogLevel=WARN", "-AlogAppenderConsole=true",
               "-AlogFile=" + os.path.join(os.path.dirname(os.path.abspath(src)), "androidannotations.log")] + sorted(sources)
        print("aa_classes: %d classes of %s" % (len(sources), package))
        subprocess.run(cmd)
    # javac's own errors (a Kotlin class the annotated code names is not compiled yet) don't count; a missing X_ does
    for source in sources:
        if not os.path.exists(source[:-5] + "_.java"):
            print("aa_classes: no %s_ written" % source[:-5])
            rc = 1
sys.exit(rc)
