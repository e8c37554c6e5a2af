#!/usr/bin/env bash
# Called by the build (maven-antrun, phase generate-sources): tools/android-prep.sh BASEDIR TARGETDIR
#  1. unzip each target/aar/*.aar (copied there by maven-dependency-plugin) to target/aar/NAME/, and its classes.jar
#     and libs/*.jar into target/classes (so that kotlinc, javac and surefire see them)
#  2. aapt2 compile each res/ dir (the AARs' and src/main/res) to target/flat/NAME.zip; Material's <macro>s are
#     expanded first (tools/expand_macros.py), as Debian's aapt2 2.19 does not know them
#  3. aapt2 link against target/sdk/android-all.jar (android-all 14: aapt2 2.19 cannot read 15's resources.arsc)
#     with the assets of src/main/assets -> R.java for the app package and every library package (target/generated-sources/r),
#        compiled resources target/resources.ap_, and com/android/tools/test_config.properties for Robolectric
# Options: tools/r-packages.txt (more R packages, one a line), tools/stable-ids.txt (pinned ids, aapt2 --stable-ids
# format: 'cn.ixririo.dbeat:raw/name = 0x7f100005')
set -euo pipefail
B=$1; T=$2
AAPT2=${AAPT2:-aapt2}
ANDROID_JAR=${ANDROID_JAR:-$T/sdk/android-all.jar}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/flat" "$T/test-classes/com/android/tools"

compile_res() {  # NAME RESDIR: compile only when something in RESDIR is newer than the last output
  local out="$T/flat/$1.zip"
  if [ ! -f "$out" ] || [ -n "$(find "$2" -newer "$out" -print -quit)" ]; then
    "$AAPT2" compile --dir "$2" -o "$out"
  fi
  links+=(-R "$out")
}

links=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}; n=$(basename "$d")
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" || true; done
    [ -d "$d/res" ] && grep -rqs '<macro ' "$d/res" && python3 "$B/tools/expand_macros.py" "$d/res"
    touch "$d"
  fi
  [ -d "$d/res" ] && compile_res "$n" "$d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -f "$B/tools/r-packages.txt" ] && pkgs+=($(sed '/^#/d' "$B/tools/r-packages.txt"))

compile_res app "$B/src/main/res"    # last: the app's resources win over the libraries'

assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
stable=(); [ -f "$B/tools/stable-ids.txt" ] && stable=(--stable-ids "$B/tools/stable-ids.txt")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
"$AAPT2" link -I "$ANDROID_JAR" --manifest "$B/src/main/AndroidManifest.xml" --auto-add-overlay "${links[@]}" \
  "${assets[@]}" "${stable[@]}" --emit-ids "$T/resource-ids.txt" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --java "$T/generated-sources/r" -o "$T/resources.ap_" \
  2> >(grep -v "Unknown chunk type '200'" >&2)

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$pkg
PROPS
echo "android-prep: ${#pkgs[@]} R packages, resources in $T/resources.ap_"
