#!/usr/bin/env bash
# Links the app's res/ with the main AARs' res/ using Debian's aapt (v1): writes target/app.ap_
# (read by Robolectric), R.java for each library package into target/generated-sources/r, and
# target/generated-test-resources/com/android/tools/test_config.properties.
# The kept R.java files under src/main/java are the app's own: aapt's copies of those packages are
# compared with them (build/check-r-ids.py fails the build on a drifted id) and then dropped.
set -euo pipefail
app=$1; target=$2; aars=$3
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
kept=$(cd "$app/src/main/java" && find . -name R.java | sed -e 's#^\./##' -e 's#/R\.java$##' | tr / .)
res=(-S "$app/src/main/res")
packages=(com.galravo.qawazads $kept)
for dir in $(find "$aars" -mindepth 3 -maxdepth 3 -type d | sort); do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/app.ap_"
python3 "$app/build/check-r-ids.py" "$app/src/main/java" "$gen" $kept
# androidx.core's compiled code reads ColorStateListItem_android_lStar, dropped from the res copy
find "$gen" -name R.java -exec sed -i -E \
  's/^( *public static final int )ColorStateListItem_lStar *= *([^;]+);/&\n\1ColorStateListItem_android_lStar=\2;/' {} +
conf="$target/generated-test-resources/com/android/tools"
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.galravo.easytodo
PROPS
