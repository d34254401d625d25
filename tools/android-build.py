#!/usr/bin/env python3
"""Run by the Maven build (generate-sources): puts the AARs' classes on the class path,
makes R.java for the app's packages and the libraries' packages with Debian's aapt, packs
the resources for Robolectric and writes the test_config.properties that Robolectric reads.
Arguments: project folder, build folder."""
import os
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.tongquan.erqi", "com.tongquan.lib"]

root, build = sys.argv[1], sys.argv[2]
aars_dir = os.path.join(build, "aars")
classes_dir = os.path.join(build, "classes")
gen_dir = os.path.join(build, "generated-sources", "r")
apk = os.path.join(build, "resources.ap_")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")


def aar_coordinates(path):
    # .../<group as folders>/<artifact>/<version>/<artifact>-<version>.aar
    parts = path.split(os.sep)
    i = parts.index("repository") + 1 if "repository" in parts else len(parts) - 6
    return ".".join(parts[i:-3]), parts[-3], parts[-2]


def unpack(aar):
    group, artifact, version = aar_coordinates(aar)
    folder = os.path.join(aars_dir, group, artifact, version)
    stamp = os.path.join(folder, ".unpacked")
    if not os.path.exists(stamp):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        open(stamp, "w").close()
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    return folder, [j for j in jars if os.path.exists(j)]


def own_r_package(folder, jars):
    """The AAR's package when its classes use their own R, else None."""
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        text = f.read()
    package = text.split('package="', 1)[1].split('"', 1)[0]
    needle = (package.replace(".", "/") + "/R$").encode()
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith(".class") and needle in z.read(name):
                    return package
    return None


def main():
    with open(os.path.join(build, "aars.txt"), encoding="utf-8") as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]
    os.makedirs(classes_dir, exist_ok=True)
    res_dirs, packages = [], list(APP_PACKAGES)
    for aar in sorted(aars):
        folder, jars = unpack(aar)
        stamp = os.path.join(folder, ".on-classpath")
        if not os.path.exists(stamp) or not os.path.exists(os.path.join(classes_dir, ".aars")):
            for jar in jars:
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])
            open(stamp, "w").close()
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        package_file = os.path.join(folder, ".r-package")
        if not os.path.exists(package_file):
            with open(package_file, "w") as f:
                f.write(own_r_package(folder, jars) or "")
        with open(package_file) as f:
            package = f.read().strip()
        if package:
            packages.append(package)
    open(os.path.join(classes_dir, ".aars"), "w").close()

    # the app's own res first (the first -S wins), then the stand-ins' (stubs/)
    own_res = [os.path.join(root, d, "res") for d in ("src/main", "stubs")]
    assets = [os.path.join(root, d, "assets") for d in ("src/main", "stubs")]
    inputs = [manifest, __file__]
    for top in own_res + assets:
        for d, _, files in os.walk(top):
            inputs.append(d)
            inputs += [os.path.join(d, n) for n in files]
    newest = max(os.path.getmtime(p) for p in inputs if os.path.exists(p))
    if not os.path.exists(apk) or os.path.getmtime(apk) < newest or not os.path.isdir(gen_dir):
        os.makedirs(gen_dir, exist_ok=True)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", FRAMEWORK, "-J", gen_dir, "-F", apk]
        for a in assets:
            if os.path.isdir(a):
                cmd += ["-A", a]
        for res in own_res + res_dirs:
            cmd += ["-S", res]
        cmd += ["--extra-packages", ":".join(packages)]
        subprocess.run(cmd, check=True)
        # the app's Manifest.java is in its sources already: one copy is built
        own = os.path.join(gen_dir, "com", "evlelor", "interesting", "market", "Manifest.java")
        if os.path.exists(own):
            os.remove(own)

    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_custom_package=com.evlelor.interesting.market\n")


main()
