#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aars holds, puts their classes in the
# class folders (androidx.test's in the tests'), and has aapt make R.java for the app and each AAR
# package with resources, plus the resource apk with the assets that Robolectric reads.
set -euo pipefail
T=$1 FRAMEWORK_RES=$2
rm -rf "$T/aar"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $(basename "$f") in androidx.test.*) out=test-classes ;; *) out=classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/$out"; fi
  if [ $out = classes ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs=${pkgs:+$pkgs:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" --extra-packages "$pkgs" \
  -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.randomsoft.guess.word.mind.game \
  > "$T/test-classes/com/android/tools/test_config.properties"
