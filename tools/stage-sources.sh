#!/usr/bin/env bash
# Copies the sources of src/main/java that are in the build to <target>/staged-java:
# every .kt file except those matched by a line of tools/sources-out.txt (bash globs relative
# to src/main/java; '*' also matches '/'; a line '!glob' takes matching files back in). tools/sources-out.txt
# is the one list of what is still out of the build; the README's "Left out" section says why.
set -euo pipefail
ROOT=${1:?project root}; DEST=${2:?destination}
mapfile -t OUT < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$ROOT/tools/sources-out.txt" | grep -v '^$')
rm -rf "$DEST"; mkdir -p "$DEST"; cd "$ROOT/src/main/java"; n=0
while IFS= read -r -d '' f; do
  f=${f#./}
  out=0
  for p in "${OUT[@]}"; do
    if [[ $p == '!'* ]]; then [[ $f == ${p#!} ]] && out=0; elif [[ $f == $p ]]; then out=1; fi
  done
  [ $out = 1 ] && continue
  mkdir -p "$DEST/$(dirname "$f")"; cp "$f" "$DEST/$f"; n=$((n+1))
done < <(find . -name '*.kt' -print0 | sort -z)
echo "stage-sources.sh: $n source files in the build"
