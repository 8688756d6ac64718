#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res through Debian's aapt. Writes R for the app and for every
# library package (target/generated-sources/r), the resource apk, and the test_config.properties that
# Robolectric's binary resource mode reads. Called by the pom with the build directory.
set -euo pipefail
t=$1
root=$(cd "$t/.." && pwd)
rm -rf "$t/aar-res" "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-res" "$t/aar-x" "$t/aar-classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/assets"
args=(); pkgs=()
for f in "$t"/aar/*.aar; do
  n=$(basename "$f" .aar); d="$t/aar-x/$n"
  mkdir -p "$d"; (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd "$t/aar-classes" && jar xf "$d/classes.jar")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$t/aar-res/$n"
  for r in "$d"/res/*; do
    v=$(basename "$r" | sed -n 's/.*-v\([0-9][0-9]*\).*/\1/p')
    if [ -n "$v" ] && [ "$v" -ge 30 ]; then continue; fi
    cp -r "$r" "$t/aar-res/$n/"
  done
  find "$t/aar-res/$n" -path '*/values*/*.xml' -exec perl -pi -e \
    's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
     s{<attr\b([^>]*)>}{my $a=$1; $a=~s/\s+format="[^"]*"//g if $a=~/name="android:/; "<attr$a>"}ge' {} +
  find "$t/aar-res/$n" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  args+=(-S "$t/aar-res/$n")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.solriren.bloodpressureapp
PROPS
