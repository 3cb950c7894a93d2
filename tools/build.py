#!/usr/bin/env python3
"""Builds GPT Client with Maven: `python3 tools/build.py [maven goals and options]` (default: `test`).

Pre-steps, each done only when needed:
1. installs the build extension in aar-handler/ (lets `aar` dependencies on the classpaths);
2. Maven cannot read an `.aar`: for every dependency that only exists as an AAR, writes its
   `classes.jar` beside it in the local repository as `A-V.jar` (an empty jar where it has none);
then runs Maven with the given arguments.
"""
import os
import re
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


def main():
    install_extension()
    for _ in range(10):
        coordinates = missing_jars()
        if not coordinates:
            break
        write_classes_jars(coordinates)
    os.execvp("mvn", ["mvn", "-B"] + (sys.argv[1:] or ["test"]))


if __name__ == "__main__":
    main()
