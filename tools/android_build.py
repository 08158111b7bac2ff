#!/usr/bin/env python3
"""The Android half of the Maven build, run by the antrun `sources` execution.

1. Puts the classes of every AAR that Maven copied to target/aars (classes.jar and libs/*.jar) into
   target/android-classes, which becomes target/classes at the start of each build, so that the Kotlin and Java
   compilers and the tests see them.
2. Compiles src/main/res with the AARs' resources and src/main/AndroidManifest.xml by Debian's aapt against
   framework-res.apk into the resource apk that Robolectric loads (com/android/tools/test_config.properties points
   at it) and the R class of the manifest's package; then writes the R class of every other package whose R the code
   uses (with the resources the code names through it) and of every AAR package (with the resources of its R.txt),
   all with aapt's ids.
   The R classes are compiled with them. aapt 1 can't read everything in newer AARs: translations and folders for
   APIs newer than framework-res are left out, short forms are written long, and attributes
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
from xml.etree import ElementTree

project, target, framework = sys.argv[1:4]
aars = os.path.join(target, "aars")
android_classes = os.path.join(target, "android-classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
KEPT_QUALIFIERS = re.compile(r"^[a-z]+(-(night|land|port|ldrtl|[a-z]*dpi|v\d+|sw\d+dp|w\d+dp|h\d+dp))*$")


FRAMEWORK_API = 29  # Debian's framework-res.apk: folders for newer APIs name what it lacks
VALUE_TYPES = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}
DROPPED_TAGS = {"macro", "overlayable", "public", "java-symbol", "staging-public-group", "staging-public-group-final",
                "font", "eat-comment"}


class Pool:
    """The resources already defined, by (config, type, name); attributes by name alone, as aapt sees them."""

    def __init__(self):
        self.defined = set()
        self.attrs = set()
        self.styleables = {}
        self.files = {}

    def value_key(self, config, element):
        kind = element.get("type") if element.tag == "item" and element.get("type") else element.tag
        return config, VALUE_TYPES.get(kind, kind), element.get("name")

    @staticmethod
    def inline_macros(res):
        """aapt 1 has no macros: their values are written where they are used. It also wants every @id defined
        before use, which @+id does."""
        macros = {}
        files = [os.path.join(res, d, f) for d in sorted(os.listdir(res)) for f in sorted(os.listdir(os.path.join(res, d)))]
        for path in files:
            if os.path.basename(os.path.dirname(path)).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
        for path in files:
            if not path.endswith(".xml"):
                continue
            src = open(path, encoding="utf-8").read()
            new = src
            for _ in range(3):
                new = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            if not os.path.basename(os.path.dirname(path)).startswith("values"):
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != src:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)

    def take_values(self, path, config, write):
        """Reads a values file; with write, drops what is already defined and writes the rest back in aapt 1's forms."""
        tree = ElementTree.parse(path)
        root = tree.getroot()
        for element in list(root):
            if not isinstance(element.tag, str):
                continue
            if element.tag in DROPPED_TAGS and write:
                root.remove(element)
                continue
            if element.tag == "id":
                element.tag = "item"
                element.set("type", "id")
            if element.tag == "dimen" and (element.text or "").strip().endswith("%"):
                element.tag = "item"
                element.set("type", "dimen")
                element.set("format", "fraction")
            name = element.get("name")
            if element.tag == "attr":
                if name in self.attrs and write:
                    root.remove(element)
                    continue
                self.attrs.add(name)
                continue
            key = self.value_key(config, element)
            if key in self.defined and write:
                root.remove(element)
                if element.tag == "declare-styleable":
                    for attr in element.findall("attr"):
                        if (attr.get("format") or len(attr)) and attr.get("name") not in self.attrs:
                            self.attrs.add(attr.get("name"))
                            root.append(attr)
                    if key in self.styleables:
                        first, first_tree, first_path = self.styleables[key]
                        members = {attr.get("name") for attr in first.findall("attr")}
                        first.extend(ElementTree.Element("attr", name=attr.get("name"))
                                     for attr in element.findall("attr") if attr.get("name") not in members)
                        first_tree.write(first_path, encoding="utf-8", xml_declaration=True)
                continue
            self.defined.add(key)
            if element.tag == "declare-styleable":
                if write:
                    self.styleables[key] = element, tree, path
                seen = set()
                for attr in element.findall("attr"):
                    if attr.get("name") in seen:
                        element.remove(attr)
                        continue
                    seen.add(attr.get("name"))
                    if attr.get("name", "").startswith("android:"):
                        attr.attrib.pop("format", None)
                        continue
                    if attr.get("format") or len(attr):
                        if attr.get("name") in self.attrs and write:
                            attr.attrib.pop("format", None)
                            for child in list(attr):
                                attr.remove(child)
                        else:
                            self.attrs.add(attr.get("name"))
        if write:
            tree.write(path, encoding="utf-8", xml_declaration=True)

    def take_dir(self, res, write):
        if write:
            self.inline_macros(res)
        for folder in sorted(os.listdir(res)):
            base, _, config = folder.partition("-")
            for f in sorted(os.listdir(os.path.join(res, folder))):
                path = os.path.join(res, folder, f)
                if base == "values":
                    self.take_values(path, config, write)
                    continue
                key = (config, base, f.split(".")[0])
                if key in self.files and base == "layout" and not library_order(os.path.basename(os.path.dirname(res)))[0] \
                        and open(path, "rb").read() != open(self.files[key], "rb").read():
                    # Two libraries' layouts of one name, each naming its own views (exoplayer-ui's and media3-ui's
                    # players): the later one stays too, under its package's name, which that package's R names (write_r).
                    package = re.search(r'package="([^"]+)"', open(os.path.join(res, "..", "AndroidManifest.xml")).read())
                    os.rename(path, os.path.join(res, folder, "%s__%s.xml" % (key[2], package.group(1).replace(".", "_"))))
                    continue
                if key in self.defined and write:
                    os.remove(path)
                    continue
                self.defined.add(key)
                if write:
                    self.files[key] = path


def library_order(name):
    """The old support libraries last, so that the AndroidX and Material resources win."""
    return (name.startswith(("design-", "appcompat-v7-", "support-", "animated-vector-drawable-", "recyclerview-v7-")),
            name)


def unpack_aars():
    names = sorted(f for f in os.listdir(aars) if f.endswith(".aar")) if os.path.isdir(aars) else []
    stamp = os.path.join(android_classes, ".aars")
    key = hashlib.sha1(("\n".join(names) + open(__file__).read()).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(aar_res):
        return names
    shutil.rmtree(aar_res, ignore_errors=True)
    os.makedirs(android_classes, exist_ok=True)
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
                                jar.extract(member, android_classes)
                    os.remove(tmp)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    folder = entry.split("/")[1]
                    api = re.search(r"-v(\d+)", folder)
                    if KEPT_QUALIFIERS.match(folder) and not (api and int(api.group(1)) > FRAMEWORK_API):
                        aar.extract(entry, os.path.join(aar_res, name[:-4]))
                elif entry == "AndroidManifest.xml":
                    aar.extract(entry, os.path.join(aar_res, name[:-4]))
    pool = Pool()
    pool.take_dir(os.path.join(project, "src", "main", "res"), False)
    for name in sorted(names, key=library_order):
        res = os.path.join(aar_res, name[:-4], "res")
        if os.path.isdir(res):
            pool.take_dir(res, True)
    with open(stamp, "w") as f:
        f.write(key)
    return names


def aar_symbols(names):
    """Each AAR's package and the resources it declares (its R.txt), as AGP's non-transitive R classes hold them."""
    symbols = {}
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            entries = aar.namelist()
            if "AndroidManifest.xml" not in entries:
                continue
            m = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode("utf-8", "replace"))
            if not m:
                continue
            wanted = symbols.setdefault(m.group(1), set())
            if "R.txt" in entries:
                for line in aar.read("R.txt").decode("utf-8", "replace").splitlines():
                    parts = line.split()
                    if len(parts) >= 3:
                        wanted.add((parts[1], parts[2]))
    return symbols


def code_symbols():
    """For each package whose R the sources use, the resources they name through it: an imported R (also under an
    alias), or the file's own package where it names R without importing one. `R.<type>.class` (reflection) takes the whole type."""
    symbols = {}
    for root, _, files in os.walk(os.path.join(project, "src", "main", "java")):
        for f in files:
            if not f.endswith((".kt", ".java")) or f == "R.java":
                continue
            src = open(os.path.join(root, f), encoding="utf-8", errors="replace").read()
            for package, alias in re.findall(r"^import\s+([\w.]+)\.R\s+as\s+(\w+)\s*$", src, re.M):
                wanted = symbols.setdefault(package, set())
                for kind, name in re.findall(r"(?<![\w.])" + alias + r"\.([a-z]+)\.(\w+)", src):
                    wanted.add((kind, "*" if name == "class" else name))
            for package, kind, alias in re.findall(r"^import\s+([\w.]+)\.R\.([a-z]+)\s+as\s+(\w+)\s*$", src, re.M):
                wanted = symbols.setdefault(package, set())
                for name in re.findall(r"(?<![\w.])" + alias + r"\s*\.\s*(\w+)", src):
                    wanted.add((kind, name))
            for package, kind, name in re.findall(r"(?<![\w.])([a-z]\w*(?:\.[a-z]\w*)+)\.R\.([a-z]+)\.(\w+)", src):
                symbols.setdefault(package, set()).add((kind, "*" if name == "class" else name))
            refs = re.findall(r"(?<![\w.])R\s*\.\s*([a-z]+)\s*\.\s*(\w+)", src)
            if not refs:
                continue
            imported = re.findall(r"^import\s+([\w.]+)\.R\s*;?\s*$", src, re.M)
            if not imported:
                m = re.search(r"^package\s+([\w.]+)", src, re.M)
                imported = [m.group(1)] if m else []
            for package in imported:
                wanted = symbols.setdefault(package, set())
                for kind, name in refs:
                    wanted.add((kind, "*" if name == "class" else name))
                    if kind == "styleable":
                        wanted.add((kind, name + "_*"))
    return symbols


def res_dirs(names):
    dirs = [os.path.join(project, "src", "main", "res")]
    dirs += [os.path.join(aar_res, n[:-4], "res") for n in sorted(names, key=library_order) if os.path.isdir(os.path.join(aar_res, n[:-4], "res"))]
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


def aapt(names):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen,
           "--output-text-symbols", gen, "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"),
           "-I", framework, "-F", os.path.join(target, "resources.ap_")]
    for d in res_dirs(names):
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(project, "src", "main", "assets")):
        cmd += ["-A", os.path.join(project, "src", "main", "assets")]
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


# Android attributes newer than framework-res that the AARs' styleables name, with their ids in Android's API
# (android.R.attr): aapt drops them, while the libraries' code reads their index, so they are put back into the arrays.
NEWER_ANDROID_ATTRS = {"lStar": 0x01010647}


def add_newer_attrs(table, wanted):
    styleables = table.get("styleable", {})
    for name in sorted({n for t, n in wanted if t == "styleable"} - set(styleables)):
        parent, sep, attr = name.partition("_android_")
        if not sep or attr not in NEWER_ANDROID_ATTRS or parent not in styleables:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", styleables[parent][1])]
        members = {n: ids[int(v)] for n, (kind, v) in styleables.items() if n.startswith(parent + "_") and kind == "int"}
        members[name] = NEWER_ANDROID_ATTRS[attr]
        ids = sorted(ids + [NEWER_ANDROID_ATTRS[attr]])
        styleables[parent] = ("int[]", "{ %s }" % ", ".join("0x%08x" % i for i in ids))
        for member, attr_id in members.items():
            styleables[member] = ("int", str(ids.index(attr_id)))


def write_r(packages):
    """Writes the R class of each package with the resources it names, ids as aapt gave them (its R.txt); the
    manifest's package keeps aapt's R with all of them."""
    table = {}
    for line in open(os.path.join(gen, "R.txt"), encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        table.setdefault(rtype, {})[name] = (kind, value)
    for package, wanted in packages.items():
        if package == "com.meldalio.tworld":
            continue
        add_newer_attrs(table, wanted)
        types = {}
        for rtype, name in wanted:
            entries = table.get(rtype, {})
            if name.endswith("*"):
                chosen = [n for n in entries if n.startswith(name[:-1])]
            else:
                chosen = [name] if name in entries else []
            types.setdefault(rtype, set()).update(chosen)
        out = ["package %s;" % package, "", "public final class R {"]
        for rtype in sorted(types):
            out.append("    public static final class %s {" % rtype)
            for name in sorted(types[rtype]):
                kind, value = table[rtype].get(name + "__" + package.replace(".", "_"), table[rtype][name])
                out.append("        public static final %s %s = %s;" % (kind, name, value))
            out.append("    }")
        out.append("}")
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("\n".join(out) + "\n")


def compile_r():
    """R classes are compiled here, before the sources, so that the compilers read them as classes."""
    sources = [os.path.join(root, f) for root, _, files in os.walk(gen) for f in files if f == "R.java"]
    listing = os.path.join(target, "r-sources.txt")
    with open(listing, "w") as f:
        f.write("\n".join(sources))
    subprocess.run(["javac", "-nowarn", "-J-Xmx4g", "--release", "17", "-d", android_classes, "@" + listing], check=True)


def test_config():
    folder = os.path.join(android_classes, "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_resources=%s\n" % os.path.join(project, "src", "main", "res"))
        f.write("android_merged_assets=%s\n" % os.path.join(project, "src", "main", "assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.meldalio.tworld\n")


def fresh_output():
    """target/classes starts each build as the Android classes alone (hard links), so that no class of a source that
    has left the build stays behind from an earlier one."""
    output = os.path.join(target, "classes")
    shutil.rmtree(output, ignore_errors=True)
    subprocess.run(["cp", "-al", android_classes, output], check=True)


names = unpack_aars()
packages = aar_symbols(names)
for package, wanted in code_symbols().items():
    packages.setdefault(package, set()).update(wanted)
aapt(names)
write_r(packages)
compile_r()
test_config()
fresh_output()
