#!/usr/bin/env bash
# Called by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aar, compiles
# the app's and the AARs' resources with Debian's aapt into R sources and the resources apk that
# Robolectric reads, and puts the AARs' classes on the classpath (the androidx.test ones apart).
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes $t/test-aar-classes $t/generated-sources/r $t/test-classes/com/android/tools

unpack() { # $1: an AAR, $2: where its classes go
  local d=$t/aar-unpacked/$(basename "$1" .aar) j
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
  done
  return 0
}

res=() packages=(com.calrevex.locator com.dordatra.mobile.number.locator)
for aar in $t/aar/compile/*.aar; do
  unpack "$aar" $t/classes
  d=$t/aar-unpacked/$(basename "$aar" .aar)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
for aar in $t/aar/test/*.aar; do
  unpack "$aar" $t/test-aar-classes
done

# aapt v1 rejects three forms that these AARs (written for aapt2) use.
find $t/aar-unpacked -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find $t/aar-unpacked -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.book.caller.id.locator\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
