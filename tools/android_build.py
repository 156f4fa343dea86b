#!/usr/bin/env python3
"""The Android part of the Maven build (pom.xml runs it before kapt and the compilers).

- Each AAR Maven resolved (target/aar-*.txt): its classes.jar (and libs/*.jar) go into target/classes
  (test-only AARs into target/test-classes), where kotlinc, javac and surefire see them.
- Debian's aapt (v1) packages src/main/res over the AARs' res into target/resources.ap_ (their res rewritten
  first for what aapt v1 can't read); the given R.java must agree with the ids aapt gave.
- The libraries' R classes (which AARs don't carry) are written from aapt's R.txt and compiled into target/classes.
- Robolectric's com/android/tools/test_config.properties points at the manifest and resources.ap_.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.abspath(sys.argv[1])
LENIENT = len(sys.argv) > 2 and sys.argv[2] == "false"
APP = "com.ixvovio.meme.lmao"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
RES = os.path.join(ROOT, "src/main/res")
GIVEN_R = {"com.ixvovio.meme.lmao", "androidx.lifecycle.runtime"}


def aars(name):
    path = os.path.join(OUT, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack_classes(aar, dest, z):
    for entry in ["classes.jar"] + [n for n in z.namelist() if n.startswith("libs/") and n.endswith(".jar")]:
        if entry not in z.namelist():
            continue
        with zipfile.ZipFile(z.open(entry)) as jar:
            for n in jar.namelist():
                if n.endswith("/") or n.startswith("META-INF/versions/") or n.endswith("module-info.class"):
                    continue
                target = os.path.join(dest, n)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, "wb") as f:
                    f.write(jar.read(n))


# ---- aapt v1 can't read some of what newer AARs hold: rewrite a copy of each AAR's res ----
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
VERSIONED = re.compile(r"-v(\d+)$")


def rewrite_res(src, dest, macros):
    for d in os.listdir(src):
        m = VERSIONED.search(d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
            if not f.endswith(".xml"):
                shutil.copy(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            text = MACRO.sub("", text)
            for name, value in macros.items():
                text = text.replace('"@macro/%s"' % name, '"%s"' % value).replace(">@macro/%s<" % name, ">%s<" % value)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                          r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            if d.startswith("values"):
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = dedupe_styleable_attrs(text)
                text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="lStar"/>')
            elif d.startswith("layout"):
                text = re.sub(r'"@id/', '"@+id/', text)
            open(t, "w", encoding="utf-8").write(text)


def dedupe_styleable_attrs(text):
    def one(m):
        seen, lines = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            lines.append(line)
        return "\n".join(lines)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", one, text, flags=re.S)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in os.listdir(res):
            if d.startswith("values"):
                for f in os.listdir(os.path.join(res, d)):
                    if f.endswith(".xml"):
                        macros.update(MACRO.findall(open(os.path.join(res, d, f), encoding="utf-8").read()))
    # a macro may name another one
    for _ in range(3):
        for k, v in macros.items():
            if v.startswith("@macro/"):
                macros[k] = macros.get(v[7:], v)
    return macros


def digest(paths):
    h = hashlib.sha1()
    for top in paths:
        for dirpath, dirs, files in sorted(os.walk(top)) if os.path.isdir(top) else [("", [], [top])]:
            dirs.sort()
            for f in sorted(files):
                p = os.path.join(dirpath, f)
                if os.path.exists(p):
                    h.update(p.encode())
                    h.update(str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def main():
    classes, test_classes = os.path.join(OUT, "classes"), os.path.join(OUT, "test-classes")
    runtime, test = aars("aar-runtime.txt"), aars("aar-test.txt")
    test = [a for a in test if a not in runtime]
    stamp_file = os.path.join(OUT, "aar-classes.stamp")
    stamp = digest(runtime + test)
    libs = []  # (package, res dir or None, its R.txt text)
    unpack = not os.path.exists(stamp_file) or open(stamp_file).read() != stamp or not os.path.isdir(classes)
    for aar in runtime + test:
        with zipfile.ZipFile(aar) as z:
            if unpack:
                unpack_classes(aar, classes if aar in runtime else test_classes, z)
            if aar not in runtime:
                continue
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
            res = None
            if any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
                res = os.path.join(OUT, "aar-res", os.path.basename(aar)[:-4])
                if unpack or not os.path.isdir(res):
                    shutil.rmtree(res, ignore_errors=True)
                    z.extractall(res, [n for n in z.namelist() if n.startswith("res/")])
                res = os.path.join(res, "res")
            libs.append((pkg, res, rtxt))
    if unpack:
        open(stamp_file, "w").write(stamp)

    res_dirs = [r for _, r, _ in libs if r]
    aapt_stamp = os.path.join(OUT, "aapt.stamp")
    stamp = digest([RES, MANIFEST, __file__] + res_dirs)
    if os.path.exists(aapt_stamp) and open(aapt_stamp).read() == stamp:
        return write_test_config()
    macros = collect_macros(res_dirs)
    fixed = []
    for r in res_dirs:
        dest = r.replace(os.sep + "aar-res" + os.sep, os.sep + "aar-res-v1" + os.sep)
        shutil.rmtree(dest, ignore_errors=True)
        rewrite_res(r, dest, macros)
        fixed.append(dest)
    gen = os.path.join(OUT, "aapt-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = MANIFEST if os.path.exists(MANIFEST) else bare_manifest()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-F", os.path.join(OUT, "resources.ap_"), "-J", gen, "--output-text-symbols", gen]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for r in fixed:
        cmd += ["-S", r]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode and LENIENT:  # -Daapt.strict=false: report, then package the libraries' res alone
        sys.stderr.write(run.stdout + run.stderr + "aapt failed on src/main/res; going on without it\n")
        i = cmd.index(RES)
        del cmd[i - 1:i + 1]
        cmd[cmd.index(manifest)] = manifest = bare_manifest()
        run = subprocess.run(cmd, capture_output=True, text=True)
        stamp = "lenient"
    if run.returncode:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit("aapt failed")
    symbols = parse_rtxt(open(os.path.join(gen, "R.txt")).read())
    for (t, name), v in list(symbols.items()):  # android:lStar was kept as a local attr (see rewrite_res)
        if t == "styleable" and name.endswith("_lStar") and not name.endswith("_android_lStar"):
            symbols[(t, name[:-len("lStar")] + "android_lStar")] = v
    check_given_r(symbols)
    write_library_r(libs, symbols)
    open(aapt_stamp, "w").write(stamp)
    write_test_config()


def bare_manifest():
    manifest = os.path.join(OUT, "AndroidManifest.xml")
    open(manifest, "w").write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>' % APP)
    return manifest


def parse_rtxt(text):
    """{(type, name): (java type, value)} from an R.txt."""
    out = {}
    for line in text.splitlines():
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line)
        if m:
            out[(m.group(2), m.group(3))] = (m.group(1), m.group(4).strip())
    return out


def check_given_r(symbols):
    """Every resource of the given R.java that aapt packaged must carry the same id."""
    bad = []
    for path in ["com/ixvovio/meme/lmao/R.java", "androidx/lifecycle/runtime/R.java"]:
        given = open(os.path.join(ROOT, "src/main/java", path)).read()
        for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n {2,4}\}", given, re.S):
            for name, value in re.findall(r"(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", body):
                got = symbols.get((cls, name))
                if got and int(got[1], 16) != int(value, 0):
                    bad.append("%s/%s: R.java %s, aapt %s" % (cls, name, hex(int(value, 0)), got[1]))
    if bad:
        sys.exit("resource ids differ from the given R.java (pin them in res/values/public.xml):\n" + "\n".join(bad))


def write_library_r(libs, symbols):
    """One class holding every id (LibR) and, for each library package, an R whose nested classes extend it."""
    src = os.path.join(OUT, "generated-sources", "lib-r")
    shutil.rmtree(src, ignore_errors=True)
    types = sorted({t for t, _ in symbols})
    base = ["package androidx.lmaobuild;", "public class LibR {",
            "  static int[] a(String s) { String[] v = s.isEmpty() ? new String[0] : s.split(\",\");"
            " int[] r = new int[v.length]; for (int i = 0; i < v.length; i++) r[i] = Integer.decode(v[i].trim()); return r; }"]
    for t in types:
        base.append("  public static class %s {" % t)
        for (tt, name), (jt, value) in sorted(symbols.items()):
            if tt == t and jt == "int":
                base.append("    public static final int %s = %s;" % (name, value))
            elif tt == t:
                base.append('    public static int[] %s = a("%s");' % (name, value.strip("{} ")))
        base.append("  }")
    base.append("}")
    files = {"androidx/lmaobuild/LibR.java": "\n".join(base)}
    for pkg in sorted({p for p, _, r in libs if r and p not in GIVEN_R}):
        body = ["package %s;" % pkg, "public final class R {"]
        for t in types:
            body.append("  public static final class %s extends androidx.lmaobuild.LibR.%s {}" % (t, t))
        body.append("}")
        files[pkg.replace(".", "/") + "/R.java"] = "\n".join(body)
    for path, text in files.items():
        p = os.path.join(src, path)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, "w").write(text + "\n")
    sources = [os.path.join(src, p) for p in files]
    run = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(OUT, "classes")] + sources,
                         capture_output=True, text=True)
    if run.returncode:
        sys.exit(run.stdout + run.stderr)


def write_test_config():
    p = os.path.join(OUT, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, "w").write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
        MANIFEST, os.path.join(OUT, "resources.ap_"), APP))


if __name__ == "__main__":
    main()
