#!/usr/bin/env python3
"""Full error report: every error of every file under src/main/java, whether or not build/excluded.txt keeps it out.

Kotlin: kotlinc's errors (kotlin-maven-plugin, execution report-kotlin). Java: javac over all .java files, checked against
kapt's Java stubs of the Kotlin classes (execution report-kapt, stubs mode). Errors inside the stubs repeat Kotlin errors and
are left out. Prints the errors by file, then the counts per folder (and per area of ../shared/areas.tsv where it exists).
It never fails the build and changes nothing under src/.

    python3 build/errors.py            # or: REPORT_DIR=/tmp/r python3 build/errors.py
Output: the report on stdout, and REPORT_DIR (default target/report)/errors.txt with every error.
"""
import collections, os, re, shutil, subprocess, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
R = os.path.abspath(os.environ.get("REPORT_DIR", "target/report"))
os.makedirs(R, exist_ok=True)
SRC = "src/main/java"


def mvn(*args, log):
    with open(os.path.join(R, log), "w") as f:
        return subprocess.run(["mvn", "-B", "-Dreport.dir=" + R, *args], stdout=f, stderr=subprocess.STDOUT).returncode


if mvn("-q", "generate-sources", log="generate.log") != 0:
    sys.exit("generate-sources failed: see " + R + "/generate.log")
mvn("-q", "dependency:build-classpath", "-Dmdep.outputFile=" + R + "/cp.txt", log="cp.log")
cp = [os.path.abspath("target/classes")] + [p for p in open(R + "/cp.txt").read().strip().split(os.pathsep) if not p.endswith(".aar")]
lombok = next(p for p in cp if "/lombok/" in p)

errors = collections.defaultdict(set)  # file -> {(line, message)}
ANSI = re.compile(r"\x1b\[[0-9;]*m")

# Kotlin
mvn("kotlin:compile@report-kotlin", "-Dapp.src=" + SRC, log="kotlin.log")
for line in open(R + "/kotlin.log", errors="replace"):
    m = re.match(r"\[ERROR\] file://(\S+?\.kt):(\d+):\d+ (.*)", ANSI.sub("", line))
    if m:
        errors[os.path.relpath(m.group(1), top)].add((int(m.group(2)), m.group(3)))

# kapt stubs; a file on which kapt's stub generation crashes is left out of its input, and its stub is missing
ksrc = os.path.join(R, "kapt-src")
shutil.rmtree(ksrc, ignore_errors=True)
shutil.copytree(SRC, ksrc)
unstubbed = []
for _ in range(200):
    shutil.rmtree("target/kaptStubs", ignore_errors=True)
    mvn("kotlin:kapt@report-kapt", "-Dapp.src=" + ksrc, "-Dreport.src=" + ksrc, log="kapt.log")
    log = ANSI.sub("", open(R + "/kapt.log", errors="replace").read())
    crash = re.search(r"File being compiled: (\S+\.kt)", log)
    if crash:
        crashed = crash.group(1)
    elif "JCArrayTypeTree" in log or "ClassCastException" in log:  # a vararg of an unresolved type, met while the stubs are written out
        written = {n[:-5] for _, _, ns in os.walk("target/kaptStubs/compile") for n in ns if n.endswith(".java")}
        crashed = next((os.path.join(d, n) for d, _, ns in os.walk(ksrc) for n in sorted(ns) if n.endswith(".kt")
                        and n[:-3] not in written and "vararg" in open(os.path.join(d, n), errors="replace").read()), None)
        if not crashed:
            break
    else:
        break
    os.remove(crashed)
    unstubbed.append(os.path.relpath(crashed, ksrc))
stubs = os.path.join(R, "kapt-stubs")
shutil.rmtree(stubs, ignore_errors=True)
shutil.copytree("target/kaptStubs/compile", stubs)


def java_files(*roots):
    for root in roots:
        for d, _, names in os.walk(root):
            yield from (os.path.join(d, n) for n in names if n.endswith(".java"))


with open(R + "/javac-files.txt", "w") as f:
    f.write("\n".join(java_files(SRC, "stubs", "target/generated-sources/r", stubs)))
out = os.path.join(R, "javac-classes")
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
with open(R + "/javac.log", "w") as f:
    subprocess.run(["javac", "-d", out, "-cp", os.pathsep.join(cp), "-processorpath", lombok, "-encoding", "UTF-8",
                    "-nowarn", "-Xmaxerrs", "100000", "-Xmaxwarns", "0", "-XDshould-stop.ifError=FLOW",
                    "-implicit:none", "@" + R + "/javac-files.txt"], stdout=f, stderr=subprocess.STDOUT)
lines = open(R + "/javac.log", errors="replace").read().splitlines()
for i, line in enumerate(lines):
    m = re.match(r"(\S+\.java):(\d+): error: (.*)", line)
    if m:
        path = os.path.relpath(os.path.abspath(m.group(1)), top)
        msg = m.group(3)
        for follow in lines[i + 1:i + 5]:  # "cannot find symbol" names the symbol a few lines further down
            if follow.strip().startswith("symbol:"):
                msg += " (" + " ".join(follow.split()[1:]) + ")"
                break
        if not path.startswith(os.path.relpath(stubs, top)):
            errors[path].add((int(m.group(2)), msg))

# report
all_files = sorted(os.path.relpath(os.path.join(d, n), top) for d, _, ns in os.walk(SRC) for n in ns)
areas = {}
if os.path.exists("../shared/areas.tsv"):
    for row in open("../shared/areas.tsv"):
        a, _, p = row.rstrip("\n").partition("\t")
        areas[os.path.join(SRC, p)] = a
with open(R + "/errors.txt", "w") as f:
    for path in sorted(errors):
        for ln, msg in sorted(errors[path]):
            f.write(f"{path}:{ln}: {msg}\n")
by_folder, by_area, area_files = collections.Counter(), collections.Counter(), collections.Counter()
for p in all_files:
    by_folder[os.path.dirname(p)[len(SRC) + 1:] or "."] += 0
    area_files[areas.get(p, "-")] += 1
for p, errs in errors.items():
    by_folder[os.path.dirname(p)[len(SRC) + 1:] or "."] += len(errs)
    by_area[areas.get(p, "-")] += len(errs)
print("== errors by file (first three of each; all in %s/errors.txt)" % R)
for path in sorted(errors):
    errs = sorted(errors[path])
    print(f"{path}: {len(errs)}")
    for ln, msg in errs[:3]:
        print(f"    {ln}: {msg[:160]}")
if unstubbed:
    print("== Kotlin files on which kapt's stub generation crashed (Java callers of them show errors that are theirs):")
    print("\n".join("    " + u for u in unstubbed))
print("== errors by folder")
for folder, n in sorted(by_folder.items()):
    print(f"{n:7d}  {folder}")
if areas:
    print("== errors by area (../shared/areas.tsv)")
    for a in sorted(area_files):
        print(f"{by_area[a]:7d}  {a} ({area_files[a]} files)")
bad = sum(1 for p in all_files if errors.get(p))
print(f"== total: {sum(len(e) for e in errors.values())} errors in {bad} of {len(all_files)} files")
