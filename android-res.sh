#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: unpacks the classes of the support AARs (and of
# Robolectric's test AARs), makes R with Debian's aapt from src/main/res and the AARs' resources,
# and writes the resources apk and the config that Robolectric reads.
set -euo pipefail
top=$(pwd)
t=$top/target
res=() packages=()
unpack() { # $1: folder of copied AARs, $2: where their classes go
    mkdir -p "$2"
    for aar in "$t/aar/$1"/*.aar; do
        d=$t/aar/x/$(basename "$aar" .aar)
        mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        if [ -f "$d/classes.jar" ]; then (cd "$2" && jar xf "$d/classes.jar"); fi
        if [ "$1" = main ]; then
            if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack main "$t/classes"
unpack test "$t/test-classes"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.z2p.devops.playstroredeals_paidappsforfree
EOF
