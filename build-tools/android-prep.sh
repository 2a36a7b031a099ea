#!/usr/bin/env bash
# Prepares an Android app for javac/kotlinc + Robolectric without Gradle.
# Called by the pom (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied the AARs into BUILD/aar-files/{main,test}.
#   android-prep.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK AAPT
set -euo pipefail
base=$1 build=$2 pkg=$3 framework=$4 aapt=${5:-aapt}

unz() { # unz ZIP DEST   (unzip if installed, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

res_args=() pkgs=()
for scope in main test; do
  # AAR classes go where javac/kotlinc/surefire already look: main -> target/classes, test-only -> target/test-classes
  out=$build/classes; [ "$scope" = test ] && out=$build/test-classes
  mkdir -p "$out"
  for aar in "$build/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$build/aars/$(basename "$aar" .aar)
    rm -rf "$d"; unz "$aar" "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 compatibility of AAR values written for aapt2:
      #  <id name="x"/>                      -> <item type="id" name="x"/>
      #  <attr format="f" name="android:x"/> -> <attr name="android:x"/> (re-declaring a framework attr's format)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      #  forward references "@id/x" in layouts etc. -> "@+id/x" (aapt v1 resolves @id/ only for ids seen before)
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unz "$j" "$out"; fi
    done
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then   # library has resources -> it needs its own R class
      pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
done
# com.zh.pocket (the bundled ad code) reads its own R; androidx.lifecycle.viewmodel.savedstate's R is a source file
extra=$(printf '%s\n' "${pkgs[@]}" com.zh.pocket | sort -u | { grep -v -x -e "$pkg" -e '' -e androidx.lifecycle.viewmodel.savedstate || true; } | paste -sd: -)
extra_args=(); [ -n "$extra" ] && extra_args=(--extra-packages "$extra")

rdir=$build/generated-sources/r
rm -rf "$rdir"; mkdir -p "$rdir"
# app res first (-S order = priority), libraries as overlays
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -J "$rdir" \
  "${extra_args[@]}" \
  -F "$build/resources.ap_"
# aapt v1 refuses asset names outside ASCII (the boss images have Chinese names): the JDK's jar
# tool adds the assets to the package instead, stored under assets/ as aapt would put them.
if [ -d "$base/src/main/assets" ]; then
  (cd "$base/src/main" && jar uf0M "$build/resources.ap_" assets)
fi

# Robolectric's build-system API (read by org.robolectric.internal.DefaultManifestFactory)
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
PROPS
