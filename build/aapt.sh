#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes.jar on the
# class path (target/classes) and makes R with Debian's aapt for the app and each library package.
set -euo pipefail
base="$1"; t="${2:-$base/target}"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$t/aar/$n"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$t/classes" -x "META-INF/*" || [ $? -eq 11 ]; }
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_custom_package=com.pelvilia.CharacterClient\n' "$t/resources.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
