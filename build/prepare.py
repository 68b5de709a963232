"""Makes the Android parts of the build that Maven has no plugin for.

Run by Maven (generate-sources) with the build folder as argument, after the AARs are copied to
<build>/aars/main (the app's) and <build>/aars/test (the app's and the tests'):
- each AAR's classes.jar (and libs/*.jar) is unpacked into <build>/classes, or <build>/test-classes
  for AARs only the tests use, so that they stand on the compile and test class paths;
- aapt links src/main/res with the AARs' res/ into <build>/resources.apk and writes R.java for the
  app and for every library package that has resources into <build>/generated-sources/r;
- Robolectric is told where the resources, manifest and assets are through
  <build>/test-classes/com/android/tools/test_config.properties.
"""
import os
import re
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.picasa.vidfacevideodownloader"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

build = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.abspath(os.path.dirname(__file__)))
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
res = os.path.join(root, "src/main/res")
assets = os.path.join(root, "src/main/assets")


def unpack_aars(folder):
    unpacked = {}
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(build, "aar", name[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(dest)
        unpacked[name] = dest
    return unpacked


def unpack_classes(aar_dir, into):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as classes:
                for entry in classes.namelist():
                    if not entry.startswith("META-INF/"):
                        classes.extract(entry, into)


main = unpack_aars(os.path.join(build, "aars/main"))
test = unpack_aars(os.path.join(build, "aars/test"))
for name, folder in test.items():
    stamp = os.path.join(folder, ".unpacked")
    if not os.path.exists(stamp):
        unpack_classes(folder, os.path.join(build, "classes" if name in main else "test-classes"))
        open(stamp, "w").close()

packages, res_dirs = [], [res]
for folder in main.values():
    if os.path.isdir(os.path.join(folder, "res")):
        res_dirs.append(os.path.join(folder, "res"))
    r_txt = os.path.join(folder, "R.txt")
    if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
        with open(os.path.join(folder, "AndroidManifest.xml")) as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package not in packages:
            packages.append(package)

apk = os.path.join(build, "resources.apk")
gen = os.path.join(build, "generated-sources/r")
os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(packages)]
for folder in res_dirs:
    command += ["-S", folder]
if os.path.isdir(assets):
    command += ["-A", assets]
subprocess.run(command, check=True)

config = os.path.join(build, "test-classes/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_custom_package=%s\n" % APP_PACKAGE)
