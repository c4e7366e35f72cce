#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks each AAR that Maven copied to target/aar-files,
# puts its classes on the class path (target/classes), and runs Debian's aapt over the app's res/ and
# every AAR's res/: R for the app and for each library package, and the resource package and manifest
# that Robolectric's binary resource mode reads (com/android/tools/test_config.properties).
set -e
out=$1; cls=$2
res=''; pk=''
for f in target/aar-files/*.aar; do
    d=target/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d"; unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$cls"
        done
    fi
done
for d in target/aar/*; do
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the old support library's resources clash with androidx's, which hold the same names: its R comes from those
    case $p in android.support.*) ;; *) [ -d "$d/res" ] && res="$res -S $d/res" ;; esac
    pk="$pk:$p"
done
mkdir -p "$out" "$cls/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out" -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets --extra-packages "${pk#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.cynerix.performance\n' \
    "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > "$cls/com/android/tools/test_config.properties"
