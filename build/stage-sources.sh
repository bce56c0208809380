#!/usr/bin/env bash
# Copies the first-commit sources that are in the build (build/sources.txt: one path a line under
# src/main/java, a folder taking all its files; '#' starts a comment) into target/src-staged,
# which kotlinc and javac both compile. Unchanged files keep their time stamps.
set -euo pipefail
cd "$(dirname "$0")/.."
: "${TARGET:=target}"
OUT=$TARGET/src-staged
mkdir -p "$OUT"
list=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/sources.txt | grep -v '^$' || true)
# ALL_SOURCES=1: every first-commit file but those build/stays-out.txt names (to see what still fails)
if [ "${ALL_SOURCES:-}" = 1 ]; then
  list=$( (cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
    | grep -vE "^($(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/stays-out.txt | grep -v '^$' | paste -sd'|' -))" || true)
fi
wanted=$TARGET/src-staged.txt
: > "$wanted"
while read -r entry; do
  [ -n "$entry" ] || continue
  if [ -d "src/main/java/$entry" ]; then
    (cd src/main/java && find "$entry" -type f \( -name '*.kt' -o -name '*.java' \)) >> "$wanted"
  elif [ -f "src/main/java/$entry" ]; then
    echo "$entry" >> "$wanted"
  else
    echo "build/sources.txt: no such file or folder: src/main/java/$entry" >&2; exit 1
  fi
done <<<"$list"
sort -u -o "$wanted" "$wanted"
(cd "$OUT" && find . -type f | sed 's#^\./##' | sort) | comm -23 - "$wanted" | while read -r gone; do rm -f "$OUT/$gone"; done
while read -r f; do
  [ "src/main/java/$f" -nt "$OUT/$f" ] || [ ! -f "$OUT/$f" ] || continue
  mkdir -p "$OUT/$(dirname "$f")"; cp -p "src/main/java/$f" "$OUT/$f"
done < "$wanted"
echo "sources: $(wc -l < "$wanted") first-commit files in the build" >&2
