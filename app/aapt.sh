#!/usr/bin/env bash
# Makes R (with one R class per library package) and the resource package with Debian's aapt,
# and tells Robolectric where they are. Arguments: unpacked AARs, src/main, build directory.
set -euo pipefail
aars=$(cd "$1" && pwd) main=$(cd "$2" && pwd) target=$3
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=() packages=()
for dir in "$aars"/*/; do
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # androidx.core's res/ clashes with support-compat's; its R comes from the same names.
    if [ -d "$dir/res" ] && [ "$(basename "$dir")" != androidx.core.core-1.0.0 ]; then
        args+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
    -A "$main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=auto.reply.whats.responder
PROPS
