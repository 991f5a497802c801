#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project directory,
# after maven-dependency-plugin copied the AARs to target/aars (main) and target/aars-test (test).
#  1. unpacks every AAR; its classes.jar (and libs/*.jar) go into target/classes
#     (test AARs into target/test-classes), so javac and surefire see them;
#  2. compiles each AAR's res/ and src/main/res with aapt2 and links them against
#     Debian's framework-res.apk into target/resources.ap_, writing final R ids for the
#     app package and, via --extra-packages, for every library package that has resources;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
T=target
B=$PWD
command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install -y aapt2 android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "$MANIFEST not found" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes $T/aar-x $T/aar-flat $T/generated-sources/r
pkgs=(); flats=()

# unpack AAR $1 (once per AAR file), put its jars' classes into directory $2
unpack() {
  local aar=$1 dest=$2 n x j
  n=$(basename "$aar" .aar); x=$T/aar-x/$n
  if [ ! -f "$x/.unpacked" ] || [ "$aar" -nt "$x/.unpacked" ]; then
    rm -rf "$x"; mkdir -p "$x"; (cd "$x" && jar xf "$B/$aar"); touch "$x/.unpacked"
  fi
  local stamp=$T/aar-x/.stamps/$(basename "$dest")-$n
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$B/$j")
    done
    rm -f "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class"
    mkdir -p $T/aar-x/.stamps; touch "$stamp"
  fi
}

for aar in $T/aars/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" $T/classes
  n=$(basename "$aar" .aar); x=$T/aar-x/$n
  if [ -d "$x/res" ] && [ -n "$(find "$x/res" -type f | head -1)" ]; then
    if [ ! -f $T/aar-flat/$n.zip ] || [ "$aar" -nt $T/aar-flat/$n.zip ]; then
      aapt2 compile --dir "$x/res" -o $T/aar-flat/$n.zip
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [[ " ${pkgs[*]} " == *" $p "* ]] || pkgs+=("$p")
    flats+=(-R $T/aar-flat/$n.zip)
  fi
done
for aar in $T/aars-test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" $T/test-classes
done

# app resources (optional), linked last so they override library resources
app=()
if [ -d src/main/res ]; then
  rm -f $T/aar-flat/app.zip
  aapt2 compile --dir src/main/res -o $T/aar-flat/app.zip
  app=(-R $T/aar-flat/app.zip)
fi
rm -rf $T/generated-sources/r/*
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I "$FW" --manifest "$MANIFEST" --auto-add-overlay "${flats[@]}" "${app[@]}" "${assets[@]}" \
  --java $T/generated-sources/r "${extra[@]}" -o $T/resources.ap_

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p $T/test-classes/com/android/tools
{
  echo "android_resource_apk=$B/$T/resources.ap_"
  echo "android_merged_manifest=$B/$MANIFEST"
  [ -d src/main/assets ] && echo "android_merged_assets=$B/src/main/assets"
  echo "android_custom_package=$pkg"
} > $T/test-classes/com/android/tools/test_config.properties
echo "aars.sh: $(ls $T/aars/*.aar 2>/dev/null | wc -l) AARs, ${#pkgs[@]} with resources; R for $pkg + extra packages"
