#!/usr/bin/env bash
# Unzips the AndroidX/Material AARs that Maven copied, puts their classes into target/classes,
# and runs Debian's aapt over the app's and the AARs' resources: R.java and target/resources.ap_.
# Usage: android-res.sh <aar dir> <target dir> <framework-res.apk>
set -euo pipefail
aars=$1 target=$2 framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt v1 rejects a format on attrs that redeclare android: attributes
    [ -f "$dir/res/values/values.xml" ] && sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' "$dir/res/values/values.xml"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qn "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
