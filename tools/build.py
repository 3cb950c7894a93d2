#!/usr/bin/env python3
"""Builds GPT Client with Maven: `python3 tools/build.py [maven goals and options]` (default: `test`).

Pre-steps, each done only when needed:
1. installs the build extension in aar-handler/ (lets `aar` dependencies on the classpaths);
2. Maven cannot read an `.aar`: for every dependency that only exists as an AAR, writes its
   `classes.jar` beside it in the local repository as `A-V.jar` (an empty jar where it has none);
then runs Maven with the given arguments.

Maven calls `python3 tools/build.py --resources <classpath>` itself (generate-sources): Debian's aapt packs the
app's resources with those of its AARs for Robolectric, and writes the AARs' R classes.
"""
import os
import re
import shutil
import subprocess
import sys
import tempfile
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.join(os.path.expanduser("~"), ".m2", "repository")
MVN = ["mvn", "-B", "-q"]


def mvn(args, pom=None, check=True):
    command = MVN + (["-f", pom] if pom else []) + args
    result = subprocess.run(command, cwd=ROOT, capture_output=True, text=True)
    if check and result.returncode != 0:
        sys.exit(result.stdout + result.stderr)
    return result


def artifact_path(group, artifact, version, extension):
    return os.path.join(REPO, *group.split("."), artifact, version, f"{artifact}-{version}.{extension}")


def install_extension():
    if not os.path.exists(artifact_path("com.obdelio.gptclient.build", "aar-handler", "1.0", "jar")):
        mvn(["install"], pom=os.path.join(ROOT, "aar-handler", "pom.xml"))


def missing_jars():
    result = mvn(["dependency:resolve", "-DincludeScope=test"], check=False)
    if result.returncode == 0:
        return set()
    output = result.stdout + result.stderr
    found = set(re.findall(r"([\w.\-]+):([\w.\-]+):jar:([\w.\-]+)", output)) - {("com.obdelio", "gptclient", "1.0")}
    if not found:
        sys.exit(output)
    return found


def write_classes_jars(coordinates):
    dependencies = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in coordinates)
    with tempfile.TemporaryDirectory() as folder:
        pom = os.path.join(folder, "pom.xml")
        with open(pom, "w") as file:
            file.write("<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>aars</artifactId>"
                       f"<version>1</version><dependencies>{dependencies}</dependencies></project>")
        mvn(["dependency:resolve"], pom=pom)
    for group, artifact, version in coordinates:
        with zipfile.ZipFile(artifact_path(group, artifact, version, "aar")) as aar:
            classes = aar.read("classes.jar") if "classes.jar" in aar.namelist() else None
        target = artifact_path(group, artifact, version, "jar")
        if classes is None:
            with zipfile.ZipFile(target, "w") as empty:
                empty.writestr("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n")
        else:
            with open(target, "wb") as file:
                file.write(classes)


def resources(classpath):
    """Packs src/main/res and the AARs' res with aapt; writes the libraries' R.java and Robolectric's config."""
    target = os.path.join(ROOT, "target")
    aars = os.path.join(target, "aars")
    shutil.rmtree(aars, ignore_errors=True)
    folders, packages = [], []
    for jar in classpath.split(os.pathsep):
        aar = jar[:-len(".jar")] + ".aar"
        if not jar.endswith(".jar") or not os.path.exists(aar):
            continue
        folder = os.path.join(aars, os.path.basename(jar)[:-len(".jar")])
        with zipfile.ZipFile(aar) as archive:
            archive.extractall(folder, [n for n in archive.namelist() if n.startswith("res/") or n == "AndroidManifest.xml"])
        packages.append(re.search(r'package="([^"]+)"', open(os.path.join(folder, "AndroidManifest.xml")).read()).group(1))
        res = os.path.join(folder, "res")
        if not os.path.isdir(res):
            continue
        folders.append(res)
        for values in (os.path.join(d, f) for d, _, fs in os.walk(res) if "values" in d for f in fs):
            text = open(values, encoding="utf-8").read()
            # aapt v1 reads neither the `<id name=""/>` shorthand nor API 31's android:lStar (Debian's framework is API 29)
            text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            text = re.sub(r"<item name=\"android:lStar\">[^<]*</item>|<attr name=\"android:lStar\"\s*/>|android:lStar=\"[^\"]*\"", "", text)
            open(values, "w", encoding="utf-8").write(text)
    generated = os.path.join(target, "generated-sources", "aapt")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
               "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in folders:
        command += ["-S", res]
    command += ["--min-sdk-version", "24", "--target-sdk-version", "35", "--extra-packages",
                ":".join(sorted(set(packages) - {"com.obdelio.gptclient"})), "-F", apk, "-m", "-J", generated]
    subprocess.run(command, check=True)
    # The app's own R is the first commit's R.java; aapt kept its ids (res/values/public.xml)
    os.remove(os.path.join(generated, "com", "obdelio", "gptclient", "R.java"))
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as file:
        file.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                   "android_custom_package=com.obdelio.gptclient\n")


def main():
    if sys.argv[1:2] == ["--resources"]:
        return resources(sys.argv[2])
    install_extension()
    for _ in range(10):
        coordinates = missing_jars()
        if not coordinates:
            break
        write_classes_jars(coordinates)
    os.execvp("mvn", ["mvn", "-B"] + (sys.argv[1:] or ["test"]))


if __name__ == "__main__":
    main()
