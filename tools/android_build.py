#!/usr/bin/env python3
"""The Android half of the Maven build, run by the antrun `sources` execution.

1. Puts the classes of every AAR that Maven copied to target/aars (classes.jar and libs/*.jar) into target/classes,
   so that the Kotlin and Java compilers and the tests see them.
2. Compiles src/main/res with the AARs' resources and src/main/AndroidManifest.xml by Debian's aapt against
   framework-res.apk: R.java for the app, for every package whose R the code uses and for every AAR package, and the
   resource apk that Robolectric loads (com/android/tools/test_config.properties points at it).
   The R classes are compiled into target/classes. aapt 1 can't read everything in newer AARs: translations are
   left out, short forms are written long, and attributes
   that framework-res lacks are dropped from the copies it reads.

usage: android_build.py <project dir> <target dir> <framework-res.apk>
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

project, target, framework = sys.argv[1:4]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
selected = os.path.join(target, "selected-src")
KEPT_QUALIFIERS = re.compile(r"^[a-z]+(-(night|land|port|ldrtl|[a-z]*dpi|v\d+|sw\d+dp|w\d+dp|h\d+dp))*$")


def normalize(path):
    """Writes the newer short forms of values files in the long forms that aapt 1 reads."""
    src = open(path, encoding="utf-8").read()
    new = re.sub(r"<id name=", '<item type="id" name=', src)
    if new != src:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def unpack_aars():
    names = sorted(f for f in os.listdir(aars) if f.endswith(".aar")) if os.path.isdir(aars) else []
    stamp = os.path.join(classes, ".aars")
    key = hashlib.sha1("\n".join(names).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(aar_res):
        return names
    shutil.rmtree(aar_res, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    tmp = os.path.join(target, "aar-tmp.jar")
                    with open(tmp, "wb") as f:
                        f.write(aar.read(entry))
                    with zipfile.ZipFile(tmp) as jar:
                        for member in jar.namelist():
                            if not member.endswith("/") and not member.startswith("META-INF/versions/") \
                                    and member != "module-info.class":
                                jar.extract(member, classes)
                    os.remove(tmp)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    folder = entry.split("/")[1]
                    if KEPT_QUALIFIERS.match(folder):
                        aar.extract(entry, os.path.join(aar_res, name[:-4]))
                        if folder.startswith("values"):
                            normalize(os.path.join(aar_res, name[:-4], entry))
                elif entry == "AndroidManifest.xml":
                    aar.extract(entry, os.path.join(aar_res, name[:-4]))
    with open(stamp, "w") as f:
        f.write(key)
    return names


def aar_packages(names):
    packages = []
    for name in names:
        manifest = os.path.join(aar_res, name[:-4], "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
    return packages


def code_packages():
    """Packages whose R the sources use: those with an R.java in the tree, every imported R, and the own package
    of each file that names R without importing one."""
    found = set()
    for root, _, files in os.walk(os.path.join(project, "src", "main", "java")):
        if "R.java" in files:
            src = open(os.path.join(root, "R.java"), encoding="utf-8", errors="replace").read()
            m = re.search(r"^package\s+([\w.]+)", src, re.M)
            if m:
                found.add(m.group(1))
    for root, _, files in os.walk(selected):
        for f in files:
            if f.endswith((".kt", ".java")):
                src = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
                imported = re.findall(r"^import\s+([\w.]+)\.R\s*;?\s*$", src, re.M)
                found.update(imported)
                if not imported and re.search(r"(?<![\w.])R\.[a-z]+\.\w", src):
                    m = re.search(r"^package\s+([\w.]+)", src, re.M)
                    if m:
                        found.add(m.group(1))
    return found


def res_dirs(names):
    dirs = [os.path.join(project, "src", "main", "res")]
    dirs += [os.path.join(aar_res, n[:-4], "res") for n in names if os.path.isdir(os.path.join(aar_res, n[:-4], "res"))]
    return [d for d in dirs if os.path.isdir(d)]


def drop_attribute(path, attr):
    src = open(path, encoding="utf-8").read()
    if attr.startswith("android:"):
        new = re.sub(r'\s' + re.escape(attr) + r'="[^"]*"', "", src)
        new = re.sub(r'<item name="' + re.escape(attr) + r'"[^>]*>[^<]*</item>', "", new)
        new = re.sub(r'<attr name="' + re.escape(attr) + r'"[^>]*/>', "", new)
    else:
        new = src
    if new == src:
        return False
    with open(path, "w", encoding="utf-8") as f:
        f.write(new)
    return True


def aapt(names, packages):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen,
           "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"), "-I", framework,
           "-F", os.path.join(target, "resources.ap_"), "--extra-packages", ":".join(sorted(packages))]
    for d in res_dirs(names):
        cmd += ["-S", d]
    for attempt in range(60):
        run = subprocess.run(cmd, capture_output=True, text=True)
        if run.returncode == 0:
            return
        fixed = False
        for m in re.finditer(r"^(\S+?):(\d+): error: No resource identifier found for attribute '(\w+)' in package 'android'",
                             run.stderr, re.M):
            if m.group(1).startswith(aar_res):
                fixed |= drop_attribute(m.group(1), "android:" + m.group(3))
        for m in re.finditer(r"^(\S+?):(\d+): error: Error: No resource found that matches the given name: attr 'android:(\w+)'",
                             run.stderr, re.M):
            if m.group(1).startswith(aar_res):
                fixed |= drop_attribute(m.group(1), "android:" + m.group(3))
        for m in re.finditer(r"unable to find attribute android:(\w+)", run.stderr):
            for root, _, files in os.walk(aar_res):
                for f in files:
                    if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                        fixed |= drop_attribute(os.path.join(root, f), "android:" + m.group(1))
        if not fixed:
            sys.stderr.write(run.stderr)
            sys.exit("aapt failed")


def compile_r():
    """R classes are compiled here, before the sources, so that the compilers read them as classes."""
    sources = [os.path.join(root, f) for root, _, files in os.walk(gen) for f in files if f == "R.java"]
    listing = os.path.join(target, "r-sources.txt")
    with open(listing, "w") as f:
        f.write("\n".join(sources))
    subprocess.run(["javac", "-nowarn", "-J-Xmx8g", "--release", "17", "-d", classes, "@" + listing], check=True)


def test_config():
    folder = os.path.join(classes, "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_resources=%s\n" % os.path.join(project, "src", "main", "res"))
        f.write("android_merged_assets=%s\n" % os.path.join(project, "src", "main", "assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.meldalio.tworld\n")


names = unpack_aars()
packages = (set(aar_packages(names)) | code_packages()) - {"com.meldalio.tworld"}
aapt(names, packages)
compile_r()
test_config()
