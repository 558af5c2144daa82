#!/bin/sh
# Unpacks the aar dependencies (classes into target/classes) and runs Debian's aapt:
# R.java for the app and for each library package, and the resource APK Robolectric loads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p aar-x classes generated-sources/r
res=""
pkgs=""
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$pkg"
done
# the test-only aars (androidx.test for Robolectric): their classes go to target/test-classes
mkdir -p test-classes
for aar in aar-test/*.aar; do
    if [ ! -f "aar/$(basename "$aar")" ]; then
        unzip -qo "$aar" classes.jar -d aar-x/test && unzip -qo aar-x/test/classes.jar -d test-classes
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$pkgs"
