#!/usr/bin/env bash
# Copies src/main/java, less the files listed in build/excluded.txt, to target/included-src: the build compiles that copy.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/included-src
# classes of files that have left the build must not stay behind (the AARs' classes are unpacked again later)
rm -rf "$out" target/classes target/test-classes
mkdir -p "$out"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | LC_ALL=C sort) > target/all-sources.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build/excluded.txt | LC_ALL=C sort -u > target/excluded.sorted
LC_ALL=C comm -23 target/all-sources.txt target/excluded.sorted > target/included.txt
(cd src/main/java && tar cf - -T ../../../target/included.txt) | (cd "$out" && tar xf -)
echo "prepare-sources: $(wc -l < target/included.txt) of $(wc -l < target/all-sources.txt) files in the build"
