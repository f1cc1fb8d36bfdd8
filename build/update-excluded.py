#!/usr/bin/env python3
"""Rewrites build/excluded.txt: the files of src/main/java that are out of the build.

Starts from the files that have errors of their own in the full error report (build/errors.py, run it first), adds the
files that name a class of those (closure), then compiles the rest (mvn compile) and moves every file that fails to the list, until the build compiles. So every file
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


def closure():
    """Adds every file that names a class of an excluded file (by import, by full name, or by simple name in the same
    package), until nothing changes: fewer compile rounds below."""
    files = {}
    for d, _, ns in os.walk(SRC):
        for n in ns:
            if n.endswith((".java", ".kt")):
                path = os.path.join(d, n)[len(SRC):]
                text = open(SRC + path, errors="replace").read()
                files[path] = re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"', " ", text, flags=re.S)  # no comments, strings
    pkg = {p: os.path.dirname(p).replace("/", ".") for p in files}
    todo = set(excluded)
    while todo:
        names = {}
        for p in todo:
            names.setdefault(pkg[p], set()).add(os.path.splitext(os.path.basename(p))[0])
        todo = set()
        for p, text in files.items():
            if p in excluded:
                continue
            for k, ns in names.items():
                if k == pkg[p]:
                    hit = any(re.search(r"\b" + re.escape(n) + r"\b", text) for n in ns)
                else:
                    hit = any((k + "." + n) in text for n in ns) or re.search(r"import " + re.escape(k) + r"\.\*", text)
                if hit:
                    todo.add(p)
                    break
        excluded.update(todo)


closure()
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
