#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources) after the AARs are copied to
# target/aar/main and target/aar/test: unpacks them, puts their classes on the class path, links
# all resources with aapt into target/resources.ap_ and the R classes, and tells Robolectric where
# the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")"
aars=target/aar

res_args=()
packages=()
for aar in "$aars"/main/*.aar "$aars"/test/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        "$aars"/main/*) out=target/classes ;;
        *) out=target/test-classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$out" = target/classes ]; then
        if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

mkdir -p target/generated-sources/r
# In aapt v1 the first -S wins, so the app's own resources come first.
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -J target/generated-sources/r \
    -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=valvadex.ai_edsoftapps.Easy_Korean
EOF
