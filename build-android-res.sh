#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin exploded the AARs.
# usage: build-android-res.sh <target dir> <app package> <framework-res.apk>
set -euo pipefail
T=$1; APP_PKG=$2; FRAMEWORK=$3
BASE=$(cd "$(dirname "$0")" && pwd)
AAR=$T/aar            # compile/runtime AARs, repository layout: group/path/artifact/version/
AAR_TEST=$T/aar-test  # test-scope AARs (androidx.test:monitor)
OUT=$T/android        # merged manifest + resource apk
GEN=$T/generated-sources/r
mkdir -p "$OUT" "$GEN" "$T/classes" "$T/test-classes"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# 0. explode each copied .aar into a sibling directory <name>/ (only when the .aar is newer)
for a in $(find "$AAR" "$AAR_TEST" -name '*.aar' 2>/dev/null | sort); do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a"); touch "$d"; fi
done

# 1. library classes: every classes.jar (+ libs/*.jar) of an AAR goes into target/classes,
#    which Maven puts on the compile and test class paths.
for jar in $(find "$AAR" \( -path '*/libs/*.jar' -o -name classes.jar \) | sort); do
  (cd "$T/classes" && { unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; })
done
if [ -d "$AAR_TEST" ]; then
  for jar in $(find "$AAR_TEST" -name classes.jar | sort); do
    (cd "$T/test-classes" && { unzip -qo "$jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; })
  done
fi

# 2. resources. Library res dirs: all AARs except androidx ones (their res duplicate the support
#    library's names; androidx classes only get R classes generated from the support res).
RES_ARGS=(-S "$BASE/src/main/res")
EXTRA=()
for mf in $(find "$AAR" -name AndroidManifest.xml | sort); do
  d=$(dirname "$mf"); p=$(pkg_of "$mf")
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && EXTRA+=("$p")
  case "$d" in "$AAR"/androidx/*) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

# manifest: the app's own (aapt 1 does no manifest merging); ${applicationId} placeholder resolved
sed "s/\${applicationId}/$APP_PKG/g" "$BASE/src/main/AndroidManifest.xml" > "$OUT/AndroidManifest.xml"

rm -rf "$GEN"; mkdir -p "$GEN"
# -S order matters: the first -S wins (later ones are overlays), so the app's res comes first.
CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$OUT/AndroidManifest.xml"
  "${RES_ARGS[@]}"
  -I "$FRAMEWORK"
  -A "$BASE/src/main/assets"
  -J "$GEN"
  --custom-package "$APP_PKG"
  --extra-packages "$EXTRA_PKGS"
  -F "$OUT/resources.ap_")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${CMD[@]}"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R classes; extra packages: $EXTRA_PKGS"
