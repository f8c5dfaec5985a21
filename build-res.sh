#!/usr/bin/env bash
# Unpacks each AAR into target/classes and links src/main/res with the AARs' res through aapt:
# an R.java per package and target/app.ap_, which Robolectric reads (test_config.properties).
set -e
t=$PWD/target
res=() pkgs=()
for f in "$t"/aars/*.aar; do
  a=${f%.aar}
  rm -rf "$a" && unzip -qo "$f" -d "$a"
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d "$t/classes"
  [ -d "$a/res" ] && res+=(-S "$a/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.speedometer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/app.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
