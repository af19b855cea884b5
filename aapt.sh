#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) after maven-dependency-plugin has copied the AARs to target/aar:
# puts their classes in target/classes, makes R with Debian's aapt and writes Robolectric's resource config.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=() packages=()
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -q "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$t/classes"
  [ ! -d "$d/res" ] || { res+=(-S "$d/res"); packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); }
done
mkdir -p "$t/generated-sources/r" "$t/classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.theme.wazzaapp\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/classes/com/android/tools/test_config.properties"
