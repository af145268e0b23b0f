#!/usr/bin/env bash
# Called by Maven (generate-sources) as: android-res.sh <basedir> <app-package>
# Input : target/aars.txt  (':'-separated AAR paths in Maven classpath order, from dependency:build-classpath)
# Output: target/classes/**          <- classes.jar (+ libs/*.jar) of every AAR, so kotlinc/javac/surefire see them
#         target/generated-sources/aapt/**/R.java  (app package + every library package that has resources)
#         target/app.ap_             <- aapt-compiled resources.arsc + binary XML (Robolectric binary resources)
#         target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
cd "$1"; PKG="$2"; T="$PWD/target"
FW=/usr/share/android-framework-res/framework-res.apk

# 1. tools (Debian): install if missing, so a fresh CI machine works
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ] || ! command -v python3 >/dev/null 2>&1; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
  echo "[android-res] installing aapt android-framework-res python3-minimal via apt-get" >&2
  $SUDO apt-get update -qq >/dev/null
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res python3-minimal >/dev/null
fi

# 2. explode AARs (skip if inputs unchanged)
STAMP="$T/aars/.stamp"
if [ ! -f "$STAMP" ] || ! cmp -s "$T/aars.txt" "$STAMP" || [ ! -d "$T/classes/androidx" ]; then
  # wipe target/classes too: stale classes of a previous AAR version must not survive (kotlinc/javac re-run anyway)
  rm -rf "$T/aars" "$T/classes"; mkdir -p "$T/aars" "$T/classes"
  IFS=: read -ra AARS < "$T/aars.txt" || true   # file has no trailing newline
  i=0
  for aar in "${AARS[@]}"; do
    [ -n "$aar" ] || continue
    i=$((i+1)); d="$T/aars/$(printf %03d $i)-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
    done
  done
  rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/classes/module-info.class"
  cp "$T/aars.txt" "$STAMP"
  # list of library-owned files, so hilt-kapt.sh can remove the app's own (stale) classes before kapt
  (cd "$T/classes" && find . -type f | LC_ALL=C sort) > "$T/aars/.lib-classes"
fi

# 3. make AAPT2-era library resources digestible for aapt v1 / API-29 framework-res (our extracted copies only)
if [ ! -f "$T/aars/.sanitized" ]; then
  LIBRES=(); for d in "$T"/aars/*/res; do [ -d "$d" ] && LIBRES+=("$d"); done
  rm -rf "$T/compat-res"
  python3 src/build/downgrade-res.py "$FW" "$T/compat-res" "${LIBRES[@]}"
  python3 src/build/fixres-aapt10.py "${LIBRES[@]}"   # unitless dimens (braze-ui) and what else aapt v10 refuses
  touch "$T/aars/.sanitized"
fi

# 4. aapt: app res first (highest priority), then libraries in Maven (nearest-first) order
RES=(-S src/main/res); PKGS=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
RES+=(-S "$T/compat-res")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
GEN="$T/generated-sources/aapt"; rm -rf "$GEN"; mkdir -p "$GEN"
# the code's own R classes beside the app's: the in-house module, the live-commerce SDK, the offerwall
OWN=(com.ixderex.common_utils cloud.ixmerio.sdk cloud.ixmerio.sdk.common cloud.ixmerio.sdk.shorts com.mitetix.nstation)
EXTRA=$(printf '%s\n' "${PKGS[@]}" "${OWN[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
aapt package -f -m --no-crunch --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/app.ap_"
# com.ixrerex.boribori.AppResources is used exactly like R: the same generated table under its second name
R="$GEN/${PKG//.//}/R.java"
sed 's/public final class R {/public final class AppResources {/' "$R" > "$(dirname "$R")/AppResources.java"

# 5. Robolectric "build system API" config (binary resources from the aapt-made .ap_)
CFG="$T/test-classes/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/app.ap_
android_custom_package=$PKG
PROPS
