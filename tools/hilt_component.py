#!/usr/bin/env python3
"""Makes the application's Dagger component (DaggerTWorldApplication_HiltComponents_SingletonC) with the Dagger
processor, after the rest of the program is compiled (the pom's `hilt-component` execution, phase process-classes).

The tree holds TWorldApplication_HiltComponents (the component and its subcomponents, without their modules) and the
factories and members injectors that Dagger wrote for the program's classes, some of them hollow (without Dagger's
static create: `throw null` bodies). The main javac leaves out TWorldApplication_HiltComponents and
Hilt_TWorldApplication (Kotlin reads them for TWorldApplication). This script:
1. reads the compiled classes and the library jars for every public @InstallIn module and entry point, and writes a
   copy of TWorldApplication_HiltComponents whose component and subcomponents name the modules installed in them and
   extend the entry points installed in them (those not in the build are left off), with the builder modules that
   join each subcomponent to its parent, as Hilt writes them;
2. sets the hollow factories and members injectors aside; runs Hilt's view model processor (with Dagger's) over the
   @HiltViewModel classes whose X_HiltModules the tree holds hollow (binding nothing), so that they get into Hilt's
   view model map; then runs javac with dagger.internal.codegen.ComponentProcessor over the copy of the component and
   Hilt_TWorldApplication, giving it by name the Kotlin modules and @Inject classes whose Dagger classes are hollow or
   missing, so that Dagger writes those (and, where the generated code can't call a tree copy, that one too);
3. where Dagger reports a binding the build can't provide yet, leaves off the view model (its _HiltModules) or entry
   point that asks for it, names it in <work dir>/dropped.txt and runs Dagger again;
4. copies the classes into the classes folder: the component's own and the X_HiltModules Hilt wrote, and of the
   others only those the tree lacks or holds hollow (the tree's full copies stay); the hollow copies Dagger did not
   replace go back.
The processors (com.google.dagger:hilt-compiler 2.57.2 and its dependencies) come as the processor path file.

usage: hilt_component.py <project dir> <classes dir> <class path file> <processor path file> <work dir>
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

project, classes, cpfile, procfile, work = sys.argv[1:6]
src_root = os.path.join(project, "src", "main", "java")
app_pkg = "com/meldalio/tworld/application"
components_src = os.path.join(src_root, app_pkg, "TWorldApplication_HiltComponents.java")
hilt_app_src = os.path.join(src_root, app_pkg, "Hilt_TWorldApplication.java")
classpath = open(cpfile).read().strip()
procpath = open(procfile).read().strip()

# Hilt's component annotation -> the nested class of TWorldApplication_HiltComponents that stands for it
COMPONENTS = {
    "dagger/hilt/components/SingletonComponent": "SingletonC",
    "dagger/hilt/android/components/ActivityRetainedComponent": "ActivityRetainedC",
    "dagger/hilt/android/components/ViewModelComponent": "ViewModelC",
    "dagger/hilt/android/components/ActivityComponent": "ActivityC",
    "dagger/hilt/android/components/FragmentComponent": "FragmentC",
    "dagger/hilt/android/components/ViewComponent": "ViewC",
    "dagger/hilt/android/components/ViewWithFragmentComponent": "ViewWithFragmentC",
    "dagger/hilt/android/components/ServiceComponent": "ServiceC",
}
# each subcomponent, the component that builds it, and the Hilt builder interface its Builder extends
CHILDREN = {
    "ServiceC": ("SingletonC", "dagger.hilt.android.internal.builders.ServiceComponentBuilder"),
    "ActivityRetainedC": ("SingletonC", "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder"),
    "ViewModelC": ("ActivityRetainedC", "dagger.hilt.android.internal.builders.ViewModelComponentBuilder"),
    "ActivityC": ("ActivityRetainedC", "dagger.hilt.android.internal.builders.ActivityComponentBuilder"),
    "FragmentC": ("ActivityC", "dagger.hilt.android.internal.builders.FragmentComponentBuilder"),
    "ViewC": ("ActivityC", "dagger.hilt.android.internal.builders.ViewComponentBuilder"),
    "ViewWithFragmentC": ("FragmentC", "dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder"),
}


def parse_class(data, members=False):
    """Returns (this class name, {annotation type: {element: value}}, access flags, method names) of a class file;
    class values come back as internal names, arrays as lists. With members, returns instead its methods as (name,
    descriptor, annotation types), for the binding graph below."""
    pool = [None]
    i = 10
    count = struct.unpack(">H", data[8:10])[0]
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack(">H", data[i + 1:i + 3])[0]
            pool.append(data[i + 3:i + 3 + n].decode("utf-8", "replace"))
            i += 3 + n
        elif tag in (3, 4):
            pool.append(None); i += 5
        elif tag in (5, 6):
            pool.append(None); pool.append(None); i += 9; k += 1
        elif tag in (7, 8, 16, 19, 20):
            pool.append(("ref", struct.unpack(">H", data[i + 1:i + 3])[0])); i += 3
        elif tag in (9, 10, 11, 12, 17, 18):
            pool.append(None); i += 5
        elif tag == 15:
            pool.append(None); i += 4
        else:
            raise ValueError("bad constant pool tag %d" % tag)
        k += 1
    access, this_idx = struct.unpack(">HH", data[i:i + 4])
    this = pool[pool[this_idx][1]]
    i += 6
    n_if = struct.unpack(">H", data[i:i + 2])[0]
    i += 2 + 2 * n_if

    def element(i):
        tag = chr(data[i]); i += 1
        if tag in "BCDFIJSZs":
            return pool[struct.unpack(">H", data[i:i + 2])[0]], i + 2
        if tag == "e":
            return None, i + 4
        if tag == "c":
            d = pool[struct.unpack(">H", data[i:i + 2])[0]]
            return (d[1:-1] if d.startswith("L") else d), i + 2
        if tag == "@":
            _, i = annotation(i)
            return None, i
        if tag == "[":
            n = struct.unpack(">H", data[i:i + 2])[0]; i += 2
            out = []
            for _ in range(n):
                v, i = element(i)
                out.append(v)
            return out, i
        raise ValueError(tag)

    def annotation(i):
        t = pool[struct.unpack(">H", data[i:i + 2])[0]]
        n = struct.unpack(">H", data[i + 2:i + 4])[0]
        i += 4
        vals = {}
        for _ in range(n):
            name = pool[struct.unpack(">H", data[i:i + 2])[0]]
            v, i = element(i + 2)
            vals[name] = v
        return (t[1:-1], vals), i

    def skip_members(i, out, detail):
        n = struct.unpack(">H", data[i:i + 2])[0]
        i += 2
        for _ in range(n):
            name, desc = pool[struct.unpack(">H", data[i + 2:i + 4])[0]], pool[struct.unpack(">H", data[i + 4:i + 6])[0]]
            na = struct.unpack(">H", data[i + 6:i + 8])[0]
            i += 8
            anns = set()
            for _ in range(na):
                an = pool[struct.unpack(">H", data[i:i + 2])[0]]
                ln = struct.unpack(">I", data[i + 2:i + 6])[0]
                if detail and an in ("RuntimeVisibleAnnotations", "RuntimeInvisibleAnnotations"):
                    j = i + 8
                    for _ in range(struct.unpack(">H", data[i + 6:i + 8])[0]):
                        (t, _), j = annotation(j)
                        anns.add(t)
                i += 6 + ln
            out.append((name, desc, anns) if detail else name)
        return i

    fields, methods = [], []
    i = skip_members(i, fields, False)
    i = skip_members(i, methods, members)
    if members:
        return methods

    annotations = {}
    na = struct.unpack(">H", data[i:i + 2])[0]
    i += 2
    for _ in range(na):
        name = pool[struct.unpack(">H", data[i:i + 2])[0]]
        ln = struct.unpack(">I", data[i + 2:i + 6])[0]
        body = i + 6
        if name in ("RuntimeVisibleAnnotations", "RuntimeInvisibleAnnotations"):
            j = body + 2
            for _ in range(struct.unpack(">H", data[body:body + 2])[0]):
                (t, vals), j = annotation(j)
                annotations[t] = vals
        i = body + ln
    return this, annotations, access, methods


def descriptor_types(desc):
    """The object types of a method descriptor's parameters and its return type, as Java names."""
    params, ret = desc[1:].split(")", 1)
    names = lambda d: [java_name(m) for m in re.findall(r"L([^;]+);", d)]
    return names(params), (names(ret) or [None])[0]


def class_files():
    """(internal name, bytes) of the classes folder and of every jar on the class path."""
    for root in [classes] + [e for e in classpath.split(os.pathsep)
                             if os.path.isdir(e) and os.path.realpath(e) != os.path.realpath(classes)]:
        for d, _, files in os.walk(root):
            for f in files:
                if f.endswith(".class"):
                    p = os.path.join(d, f)
                    yield os.path.relpath(p, root)[:-6].replace(os.sep, "/"), lambda p=p: open(p, "rb").read()
    for jar in classpath.split(os.pathsep):
        if jar.endswith(".jar") and os.path.isfile(jar):
            z = zipfile.ZipFile(jar)
            for n in z.namelist():
                if n.endswith(".class") and not n.startswith("META-INF"):
                    yield n[:-6], lambda z=z, n=n: z.read(n)


known = {}
installed = {c: {"modules": [], "entry_points": []} for c in COMPONENTS.values()}
inject_classes = []
module_classes = []
found = []
view_models = []
# view models without an @Inject constructor: Hilt refuses them (without naming them), so they stay off
uninjectable = []


def accessible(internal):
    """Whether the class and every class around it is public: only those can be named in the component."""
    parts = internal.split("$")
    for k in range(1, len(parts) + 1):
        read = known.get("$".join(parts[:k]))
        if read is None or not parse_class(read())[2] & 0x0001:
            return False
    return True


MARKERS = (b"Ldagger/hilt/InstallIn;", b"Ljavax/inject/Inject;", b"Ldagger/Module;",
           b"Ldagger/hilt/android/lifecycle/HiltViewModel;")
for name, read in class_files():
    known.setdefault(name, read)
    data = None
    try:
        data = read()
    except Exception:
        continue
    if not any(m in data for m in MARKERS):
        continue
    try:
        this, anns, access, methods = parse_class(data)
    except Exception:
        continue
    if "dagger/Module" in anns:
        module_classes.append(this)
    if b"Ljavax/inject/Inject;" in data:
        inject_classes.append(this)
    if "dagger/hilt/InstallIn" in anns and "dagger/hilt/testing/TestInstallIn" not in anns:
        found.append((this, anns))
    if "dagger/hilt/android/lifecycle/HiltViewModel" in anns:
        if b"Ljavax/inject/Inject;" in data or b"Ldagger/assisted/AssistedInject;" in data:
            view_models.append(this)
        else:
            uninjectable.append(this)


def install(found):
    """Puts each public module and entry point into the component it is installed in."""
    for this, anns in found:
        if not accessible(this):
            continue
        for comp in anns["dagger/hilt/InstallIn"].get("value") or []:
            c = COMPONENTS.get(comp)
            if c is None:
                continue
            if "dagger/Module" in anns:
                kind = "modules"
            elif any(a in anns for a in ("dagger/hilt/EntryPoint", "dagger/hilt/internal/GeneratedEntryPoint",
                                         "dagger/hilt/internal/ComponentEntryPoint")):
                kind = "entry_points"
            else:
                continue
            if this not in installed[c][kind]:
                installed[c][kind].append(this)


install(found)


def java_name(internal):
    return internal.replace("/", ".").replace("$", ".")


def tree_source(internal):
    return os.path.join(src_root, internal.split("$")[0] + ".java")


def hollow(internal):
    """A factory or members injector of the tree that stands there without its body (it lacks Dagger's create)."""
    if not internal.endswith(("Factory", "_MembersInjector")) or not os.path.exists(tree_source(internal)):
        return False
    read = known.get(internal)
    if read is None:
        return False
    _, _, access, methods = parse_class(read())
    # an interface (an X_AssistedFactory) is no factory class: Dagger implements it, it does not write it
    return not access & 0x0200 and "create" not in methods


# the copy of TWorldApplication_HiltComponents with the modules and entry points of the build
text = open(components_src, encoding="utf-8").read()
imports = dict((m.group(2), m.group(1)) for m in re.finditer(r"^import ((?:[\w.]+\.)?(\w+));$", text, re.M))


def resolve(simple):
    head = simple.split(".")[0]
    if head in imports:
        return imports[head] + simple[len(head):]
    return simple


def exists(java):
    parts = java.split(".")
    for k in range(len(parts), 0, -1):
        internal = "/".join(parts[:k]) + ("$" + "$".join(parts[k:]) if parts[k:] else "")
        if internal in known:
            return True
    return False


text = "\n".join(l for l in text.split("\n")
                 if not (l.startswith("import ") and not l.startswith("import static")
                         and not exists(l[7:].rstrip(";").strip())))
template = text

for comp in installed:
    installed[comp]["modules"].sort()
    installed[comp]["entry_points"].sort()

# the modules and @Inject classes whose Dagger classes the tree lacks or holds hollow: Dagger writes them
roots = set()
factories_of = {}
for k in known:
    if k.endswith("Factory") and "_" in k:
        factories_of.setdefault(k.rsplit("_", 1)[0], []).append(k)
for mod in module_classes:
    if not os.path.exists(os.path.join(src_root, mod.split("$")[0] + ".kt")):
        continue
    factories = factories_of.get(mod.replace("$", "_"), [])
    if any(hollow(f) for f in factories) or not factories:
        roots.add(mod)
for cls in inject_classes:
    if not (os.path.exists(tree_source(cls)) or os.path.exists(os.path.join(src_root, cls.split("$")[0] + ".kt"))):
        continue
    base = cls.replace("$", "_")
    if any(base + s in known and hollow(base + s) for s in ("_Factory", "_MembersInjector")):
        roots.add(cls)
roots = sorted(roots)

# Entry points and view models whose bindings the build can't provide yet are left off the component (and named in
# dropped.txt); Dagger is run again without them until it has all it needs.
dropped = set()


def component_decl(m):
    kind, scope, name, supers = m.group(1), m.group(2), m.group(3), m.group(4)
    listed = [s.strip() for s in supers.split(",") if s.strip()]
    kept = [resolve(s) for s in listed if exists(resolve(s))]
    for ep in installed[name]["entry_points"]:
        if java_name(ep) not in kept:
            kept.append(java_name(ep))
    kept = [k for k in kept if k not in dropped]
    modules = [java_name(x) + ".class" for x in installed[name]["modules"]
               if java_name(x) not in dropped and java_name(x).rsplit(".", 1)[0] not in dropped]
    modules += ["%sBuilderModule.class" % child for child, (parent, _) in CHILDREN.items() if parent == name]
    annotation = "@dagger.%s(modules = {\n      %s\n  })" % (kind, ",\n      ".join(modules))
    return "%s\n  @%s\n  public abstract static class %s implements %s {" % (
        annotation, scope, name, ",\n      ".join(kept))


def builder_module(m):
    child = m.group(1) + "C"
    base = CHILDREN[child][1]
    return ("@dagger.Module(subcomponents = %s.class)\n  @DisableInstallInCheck\n  public interface %sCBuilderModule {\n"
            "    @dagger.Binds\n    %s bind(%s.Builder builder);\n  }") % (child, m.group(1), base, child)


def culprits(log):
    """What to leave off for each missing binding Dagger reports: the view model whose constructor needs it, else
    the entry point that asks for it."""
    out = set()
    for block in re.split(r"\n(?=\S.*error: )", log):
        if "error: [Dagger/" not in block:
            continue
        # the view models Dagger names as also asking for the missing binding go with it
        also = block.split("It is also requested at:", 1)[1:]
        for name in re.findall(r"^\s+([\w.$]+)\(", "".join(also).split("The following other entry points")[0], re.M):
            if exists(name + "_HiltModules"):
                out.add(name + "_HiltModules")
        vm = re.search(r"\] ([\w.]+_HiltModules)\.BindsModule\.binds\(", block)
        if vm:
            out.add(vm.group(1))
            continue
        req = re.findall(r"(?:is requested at|is injected at)\s*\n\s*\[[\w.$]+\] ([\w.$]+)\.\w+\(", block)
        # Hilt's own entry points stay: without them no activity or view model gets its graph
        if req and not req[-1].startswith(("dagger.", "androidx.")):
            out.add(req[-1])
    # a module, entry point or view model whose types the build lacks
    for element in re.findall(r"unable to process .*\n(?:.*\n)*?\s*=> element \(\w+\): ([\w.$]+)", log):
        holder = element + "_HiltModules"
        out.add(holder if exists(holder) else element)
    return out


def unusable(log):
    """The tree's Dagger classes that the generated code calls but that lack the member it calls."""
    out = set()
    for path, line in re.findall(r"^(\S+\.java):(\d+): error: ", log, re.M):
        if not path.startswith(os.path.join(work, "generated")) or not os.path.exists(path):
            continue
        source = open(path, encoding="utf-8").read()
        imports_of = dict((m.group(2), m.group(1)) for m in
                          re.finditer(r"^import ((?:[\w.]+\.)?(\w+));$", source, re.M))
        package = re.search(r"^package ([\w.]+);", source, re.M).group(1)
        text_line = source.split("\n")[int(line) - 1]
        imported = re.match(r"import ([\w.]+(?:Factory|_MembersInjector));", text_line)
        if imported:
            out.add(imported.group(1).replace(".", "/"))
            continue
        for name in re.findall(r"\b(\w+(?:_Factory|Factory|_MembersInjector))\.", text_line):
            full = imports_of.get(name, package + "." + name)
            out.add(full.replace(".", "/"))
    return out


def subject(dagger_class):
    """The class or module that a factory or members injector is written for."""
    for suffix in ("_Factory", "_MembersInjector"):
        if dagger_class.endswith(suffix):
            base = dagger_class[:-len(suffix)]
            break
    else:
        base = dagger_class.rsplit("_", 1)[0]
    package, _, name = base.rpartition("/")
    parts = name.split("_")
    for k in range(len(parts), 0, -1):
        candidate = package + "/" + "_".join(parts[:k]) + "".join("$" + x for x in parts[k:])
        if candidate in known:
            return candidate
    return None


gen_src = os.path.join(work, "src")
gen_out = os.path.join(work, "classes")
# The Compose compiler marks classes with StabilityInferred.Container, which the served Compose runtime lacks; javac
# skips an annotation it can't find but Dagger stops on it, so Dagger's run alone gets that annotation type.
shim = os.path.join(work, "shim")
shutil.rmtree(shim, ignore_errors=True)
os.makedirs(os.path.join(shim, "src"))
open(os.path.join(shim, "src", "StabilityInferred$Container.java"), "w").write(
    "package androidx.compose.runtime.internal;\n"
    "public @interface StabilityInferred$Container {\n    StabilityInferred[] value();\n}\n")
subprocess.check_call(["javac", "-nowarn", "--release", "17", "-cp", classes + os.pathsep + classpath,
                       "-d", os.path.join(shim, "classes"),
                       os.path.join(shim, "src", "StabilityInferred$Container.java")])

# The hollow copies are set aside while Dagger runs, so that it writes them rather than calling into them; those it
# does not write go back.
aside_dir = os.path.join(work, "aside")
shutil.rmtree(aside_dir, ignore_errors=True)
aside = []


def set_aside(k):
    path = os.path.join(classes, k + ".class")
    if os.path.exists(path):
        dest = os.path.join(aside_dir, k + ".class")
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.move(path, dest)
        aside.append(k)


for k in list(known):
    if hollow(k):
        set_aside(k)


def restore():
    for k in aside:
        dest = os.path.join(classes, k + ".class")
        if not os.path.exists(dest):
            shutil.move(os.path.join(aside_dir, k + ".class"), dest)


def hilt_modules_hollow(vm):
    """Whether the tree's X_HiltModules of a view model is missing, binds nothing, keys the view model map the
    older way (@ClassKey, where Hilt now writes @LazyClassKey: one map takes one key type) or lacks the key classes
    Dagger writes beside a @LazyClassKey module; Hilt writes it then."""
    binds = known.get(vm + "_HiltModules$BindsModule")
    keys = known.get(vm + "_HiltModules$KeyModule")
    lazy_keys = (vm.replace("$", "_") + "_HiltModules_BindsModule_Binds_LazyMapKey",
                 vm.replace("$", "_") + "_HiltModules_KeyModule_Provide_LazyMapKey")
    return (binds is None or keys is None or not [m for m in parse_class(binds())[3] if m != "<init>"]
            or b"Ldagger/multibindings/LazyClassKey;" not in keys() or any(k not in known for k in lazy_keys))


def scan(root):
    out = []
    for d, _, files in os.walk(root):
        for x in files:
            if x.endswith(".class"):
                path = os.path.join(d, x)
                internal = os.path.relpath(path, root)[:-6].replace(os.sep, "/")
                known[internal] = lambda path=path: open(path, "rb").read()
                this, anns, _, _ = parse_class(open(path, "rb").read())
                if "dagger/hilt/InstallIn" in anns:
                    out.append((this, anns))
    return out


def run_javac(folder, processors, class_path, out, sources):
    """javac with the served processors over sources (files or class names), writing into folder/generated and out"""
    args = os.path.join(folder, "javac.args")
    with open(args, "w") as f:
        f.write("-nowarn\n-Xmaxerrs\n100000\n--release\n17\n-encoding\nUTF-8\n")
        f.write("-processorpath\n%s\n-processor\n%s\n" % (procpath, ",".join(processors)))
        f.write("-Adagger.fastInit=enabled\n")
        f.write("-cp\n%s\n" % os.pathsep.join(class_path))
        f.write("-s\n%s\n-d\n%s\n" % (os.path.join(folder, "generated"), out))
        f.write("".join(s + "\n" for s in sources))
    return subprocess.run(["javac", "-J-Xmx3g", "@" + args], stdout=subprocess.PIPE, stderr=subprocess.STDOUT,
                          universal_newlines=True)


# Stage 1: Hilt's view model processor writes the X_HiltModules that the tree holds hollow (they bind nothing, so
# the view model would be missing from Hilt's view model map), with Dagger over them; a view model it refuses is left
# out of this stage and named in dropped.txt.
stage1 = os.path.join(work, "stage1")
vm_roots = sorted(vm for vm in view_models
                  if (os.path.exists(tree_source(vm)) or os.path.exists(os.path.join(src_root, vm + ".kt")))
                  and hilt_modules_hollow(vm))
refused = set()
while vm_roots:
    for d in ("classes", "generated"):
        shutil.rmtree(os.path.join(stage1, d), ignore_errors=True)
        os.makedirs(os.path.join(stage1, d))
    run = run_javac(stage1, ["dagger.hilt.android.processor.internal.viewmodel.ViewModelProcessor",
                             "dagger.internal.codegen.ComponentProcessor"],
                    [classes, os.path.join(shim, "classes"), classpath], os.path.join(stage1, "classes"),
                    [java_name(vm) for vm in vm_roots])
    open(os.path.join(stage1, "javac.log"), "w").write(run.stdout)
    if run.returncode == 0:
        break
    named = set(vm for vm in vm_roots if re.search(r"\b%s\b" % re.escape(java_name(vm)), run.stdout)
                or re.search(r"\b%s_\w+\.java" % re.escape(vm.replace("$", "_")), run.stdout))
    if not named:
        print("hilt_component: Hilt's view model stage failed; the tree's X_HiltModules stay (see %s)" %
              os.path.join(stage1, "javac.log"))
        vm_roots = []
        break
    refused |= named
    vm_roots = [vm for vm in vm_roots if vm not in named]
if vm_roots:
    install(scan(os.path.join(stage1, "classes")))
else:
    shutil.rmtree(os.path.join(stage1, "classes"), ignore_errors=True)
    os.makedirs(os.path.join(stage1, "classes"))
for comp in installed:
    installed[comp]["modules"].sort()
    installed[comp]["entry_points"].sort()
dropped = set(java_name(vm) + "_HiltModules" for vm in refused | set(uninjectable)
              if os.path.exists(os.path.join(src_root, vm + ".kt")) or os.path.exists(tree_source(vm)))
if os.path.exists(os.path.join(work, "dropped.txt")):
    os.remove(os.path.join(work, "dropped.txt"))


def binding_graph():
    """Each type the build binds, with the types each of its bindings needs: @Inject constructors and the @Provides
    and @Binds methods of installed modules (multibindings left aside)."""
    graph = {}
    modules = set(m for c in installed.values() for m in c["modules"])
    for cls in set(inject_classes) | set(view_models) | modules:
        read = known.get(cls)
        if read is None:
            continue
        for name, desc, anns in parse_class(read(), members=True):
            if name == "<init>" and "javax/inject/Inject" in anns and cls not in modules:
                graph.setdefault(java_name(cls), []).append(descriptor_types(desc)[0])
            elif cls in modules and anns & {"dagger/Provides", "dagger/Binds"} and not anns & {
                    "dagger/multibindings/IntoSet", "dagger/multibindings/IntoMap", "dagger/multibindings/ElementsIntoSet"}:
                params, ret = descriptor_types(desc)
                if ret:
                    graph.setdefault(ret, []).append([p for p in params if p != java_name(cls)])
    return graph


graph = None


def unreachable(log):
    """The view models that need, through the bindings of the build, a type that nothing binds: Dagger names one of
    them a round; they all go at once."""
    global graph
    missing = set(m for m in re.findall(r"\[Dagger/MissingBinding\] ([\w.$]+) cannot be provided", log))
    if not missing:
        return set()
    if graph is None:
        graph = binding_graph()
    tainted = set(m for m in missing if m not in graph)
    changed = bool(tainted)
    while changed:
        changed = False
        for t, bindings in graph.items():
            if t not in tainted and all(any(d in tainted for d in deps) for deps in bindings):
                tainted.add(t)
                changed = True
    return set(java_name(vm) + "_HiltModules" for vm in view_models
               if java_name(vm) in tainted and exists(java_name(vm) + "_HiltModules"))


for name in os.listdir(work):
    if re.match(r"javac-\d+\.log$", name):
        os.remove(os.path.join(work, name))
for attempt in range(100):
    text = re.sub(r"@(Component|Subcomponent)\s*\n\s*@(\w+)\s*\n\s*public abstract static class (\w+) implements ([^{]+)\{",
                  component_decl, template)
    text = re.sub(r"@dagger\.Module\s*\n\s*@DisableInstallInCheck\s*\n\s*public interface (\w+)CBuilderModule \{\s*\}",
                  builder_module, text)
    for d in (gen_src, gen_out, os.path.join(work, "generated")):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    os.makedirs(os.path.join(gen_src, app_pkg))
    open(os.path.join(gen_src, app_pkg, "TWorldApplication_HiltComponents.java"), "w", encoding="utf-8").write(text)
    shutil.copy(hilt_app_src, os.path.join(gen_src, app_pkg))
    run = run_javac(work, ["dagger.internal.codegen.ComponentProcessor"],
                    [os.path.join(stage1, "classes"), classes, os.path.join(shim, "classes"), classpath], gen_out,
                    [os.path.join(d, x) for d, _, files in os.walk(gen_src) for x in files] +
                    [r.replace("/", ".").replace("$", ".") for r in roots])
    open(os.path.join(work, "javac-%d.log" % attempt), "w").write(run.stdout)
    if run.returncode == 0:
        break
    # the tree's copy is set aside and Dagger writes it; one the tree lacks Dagger writes once given its subject
    bad = []
    for k in unusable(run.stdout):
        if k in aside or not subject(k):
            continue
        if os.path.exists(os.path.join(classes, k + ".class")):
            set_aside(k)
            bad.append(k)
        if subject(k) not in roots:
            roots.append(subject(k))
            bad.append(k)
    more = culprits(run.stdout) - dropped
    more |= unreachable(run.stdout) - dropped
    if not more and not bad:
        sys.stdout.write(run.stdout)
        restore()
        sys.exit(run.returncode)
    dropped |= more
else:
    sys.stdout.write(run.stdout)
    restore()
    sys.exit(1)
open(os.path.join(work, "dropped.txt"), "w").write("".join(d + "\n" for d in sorted(dropped)))

# the component's classes as compiled here replace those of the main compile, and so do the X_HiltModules Hilt wrote
# for hollow ones; of the other classes that Dagger wrote, the tree's full copies stay and Dagger's are left out
replaced = tuple([app_pkg + "/TWorldApplication_HiltComponents", app_pkg + "/Hilt_TWorldApplication"] +
                 [vm + "_HiltModules" for vm in vm_roots])
copied = 0
for out in (os.path.join(stage1, "classes"), gen_out):
    for d, _, files in os.walk(out):
        for x in files:
            rel = os.path.relpath(os.path.join(d, x), out)
            dest = os.path.join(classes, rel)
            if os.path.exists(dest) and not rel.replace(os.sep, "/").startswith(replaced):
                continue
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy(os.path.join(d, x), dest)
            copied += 1
restore()
print("hilt_component: %d classes written, %d view models given to Hilt, %d modules and classes given to Dagger, "
      "%d left off (%s)" % (copied, len(vm_roots), len(roots), len(dropped), os.path.join(work, "dropped.txt")))
