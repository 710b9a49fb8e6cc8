#!/usr/bin/env bash
# Unzips each AAR that copy-dependencies placed under $1/aars (repository layout) into
# $1/aar/<group>/<artifact>/<version>/ (kept for aapt), makes its res/ readable by Debian's aapt v1,
# and merges its classes.jar and libs/*.jar into $1/classes, so the module's jar carries them.
set -euo pipefail
target=$1
mkdir -p "$target/classes"
cd "$target/aars"
find . -name '*.aar' | sort | while read -r f; do
  dir=$(dirname "${f#./}")
  v=$(basename "$dir"); a=$(basename "$(dirname "$dir")"); g=$(dirname "$(dirname "$dir")" | tr / .)
  out="$target/aar/$g/$a/$v"
  rm -rf "$out"; mkdir -p "$out"
  unzip -qo "$f" -d "$out"
  if [ -d "$out/res" ]; then
    # aapt v1 knows neither the <id name="x"/> shorthand nor android:lStar (API 31)
    find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e '/<attr name="android:lStar"/d' {} +
  fi
  for j in "$out/classes.jar" "$out"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$target/classes" -x 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
done
