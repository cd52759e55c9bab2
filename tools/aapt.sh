#!/usr/bin/env bash
# Build step called by the pom (maven-antrun-plugin): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar/{main,test}, puts their classes on the class paths
# and, for main, makes R (and com.cloud.R) with Debian's aapt from src/main/res and the AARs' res.
# The manifest that aapt and Robolectric read is target/manifest/AndroidManifest.xml, with the
# build's channel written in place of ${channel}.
#   tools/aapt.sh <framework-res.apk> <channel>   main AARs + aapt
#   tools/aapt.sh --test                test AARs + Robolectric's test_config.properties
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar-unpacked"

unpack() { # $1 = aar folder, $2 = classes folder; prints each unpacked AAR's folder
    for aar in "$t/aar/$1"/*/*.aar; do
        [ -e "$aar" ] || continue
        dir="$t/aar-unpacked/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            unzip -qo "$aar" -d "$dir"
            # aapt 1 reads no short <id name="x"/> form
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        echo "$dir"
    done
}

if [ "$1" = "--test" ]; then
    mkdir -p "$t/test-classes/com/android/tools"
    unpack test "$t/test-classes" > /dev/null
    cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/$t/manifest/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.ralleza.checksafety
EOF
    exit 0
fi

mkdir -p "$t/classes" "$t/generated-sources/r" "$t/manifest"
sed "s/[$]{channel}/$2/" src/main/AndroidManifest.xml > "$t/manifest/AndroidManifest.xml"
args=() packages=()
for dir in $(unpack main "$t/classes"); do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    [ -n "$pkg" ] && packages+=("$pkg")
done
packages+=(com.cloud)
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M "$t/manifest/AndroidManifest.xml" -S src/main/res "${args[@]}" \
    -I "$1" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# class path for compiling single files by hand
[ -f "$t/cp.txt" ] && ! grep -q "$t/classes$" "$t/cp.txt" && sed -i "s#\$#:$PWD/$t/classes#" "$t/cp.txt"
exit 0
