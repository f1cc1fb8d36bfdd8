#!/usr/bin/env python3
"""Rewrites build/excluded.txt: the files of src/main/java that are out of the build.

Starts from the files that have errors of their own in the full error report (build/errors.py, run it first), then
compiles the rest (mvn compile) and moves every file that fails to the list, until the build compiles. So every file
that compiles with all it references is in the build.

    python3 build/errors.py > /dev/null && python3 build/update-excluded.py
"""
import os, re, subprocess, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
R = os.path.abspath(os.environ.get("REPORT_DIR", "target/report"))
SRC = "src/main/java/"
HEAD = """# Files of src/main/java that are out of the build (paths under src/main/java), written by build/update-excluded.py:
# each has errors of its own in the full error report (build/errors.py), or references a file that has.
# A file leaves the list as soon as it and everything it references compile.
"""
excluded = {line.split(":")[0][len(SRC):] for line in open(R + "/errors.txt") if line.startswith(SRC)}
ANSI = re.compile(r"\x1b\[[0-9;]*m")
ERR = re.compile(r"\[ERROR\] (?:file://)?(\S*?/target/included-src/(\S+?\.(?:kt|java)))[:\[]")


def write():
    with open("build/excluded.txt", "w") as f:
        f.write(HEAD + "".join(p + "\n" for p in sorted(excluded)))


for round_ in range(100):
    write()
    run = subprocess.run(["mvn", "-B", "compile"], capture_output=True, text=True, errors="replace")
    if run.returncode == 0:
        print(f"build compiles; {len(excluded)} files excluded")
        sys.exit(0)
    failing = {m.group(2) for m in ERR.finditer(ANSI.sub("", run.stdout))}
    if not failing:
        print(run.stdout[-5000:])
        sys.exit("the build fails, but no file's error was found")
    print(f"round {round_}: {len(failing)} more files out")
    excluded |= failing
sys.exit("no fixed point")
