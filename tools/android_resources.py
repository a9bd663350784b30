#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (there is no Android Gradle plugin here).

Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their
resources are compiled with the app's by Debian's aapt into target/resources.ap_ (read by
Robolectric) and the R classes (the app's and one per library package) into
target/generated-sources/r. Last, it writes the test_config.properties Robolectric reads.
"""
import os
import re
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
LIBS = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.dorrolia.map"


def unpack(aar):
    """Extracts classes and resources of one AAR; returns (package, res dir or None, R.txt path)."""
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(LIBS, name)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    for member in jar.namelist():
                        # Kotlin needs META-INF/*.kotlin_module to find top-level functions
                        if member.endswith(".kotlin_module") or (
                                not member.startswith("META-INF/") and not member.endswith("/")):
                            jar.extract(member, CLASSES)
            elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                z.extract(entry, out)
    package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
    res = os.path.join(out, "res")
    for folder, _, files in os.walk(res):
        if os.path.basename(folder).startswith("values"):
            for f in files:
                path = os.path.join(folder, f)
                text = open(path, encoding="utf-8").read()
                # aapt v1 does not know <id name=".."/> in values files
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                if fixed != text:
                    open(path, "w", encoding="utf-8").write(fixed)
    return package, (res if os.path.isdir(res) else None), os.path.join(out, "R.txt")


def read_symbols(path):
    symbols = {}
    if os.path.exists(path):
        for line in open(path):
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, entries):
    lines = ["package %s;" % package, "", "public final class R {"]
    by_type = {}
    for (kind, name), (java_type, value) in sorted(entries.items()):
        by_type.setdefault(kind, []).append("    public static %s %s = %s;" % (
            java_type, name, value.replace("{", "new int[] {") if java_type == "int[]" else value))
    for kind, rows in by_type.items():
        lines += ["  public static final class %s {" % kind] + rows + ["  }"]
    lines.append("}")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(GEN, exist_ok=True)
    libraries = [unpack(os.path.join(AARS, f)) for f in sorted(os.listdir(AARS)) if f.endswith(".aar")]
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", APP_RES]
    for _, res, _ in libraries:
        if res:
            command += ["-S", res]
    command += ["-I", FRAMEWORK, "--output-text-symbols", TARGET, "-J", GEN,
                "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)
    final = read_symbols(os.path.join(TARGET, "R.txt"))
    packages = {}
    for package, _, r_txt in libraries:
        if package != PACKAGE:
            entries = packages.setdefault(package, {})
            entries.update({key: final[key] for key in read_symbols(r_txt) if key in final})
    for package, entries in packages.items():
        write_r(package, entries)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src", "main", "assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    sys.exit(main())
