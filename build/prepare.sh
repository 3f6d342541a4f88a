#!/bin/bash
# Run by Maven (generate-sources). Unpacks the AARs that the dependency plugin copied to
# target/aars, links the app's and the AARs' res/ with Debian's aapt into R.java and a resource
# APK for Robolectric, generates the view-binding classes that src/main/java does not hold, and
# lays the compiled source tree (src/main/java less build/kept-out.txt, unless $1 is true).
set -euo pipefail
cd "$(dirname "$0")/.."
all=${1:-false}
T=target
GEN=$T/generated-sources
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Stale classes would hide errors; -Dall keeps the last build's for its Java pass.
[ "$all" = true ] || rm -rf $T/classes
rm -rf $T/aar $GEN/r $GEN/app $GEN/viewbinding $T/robolectric
mkdir -p $T/aar $GEN/r $GEN/app $GEN/viewbinding $T/classes $T/robolectric/com/android/tools

# 1. AARs: classes into target/classes (so both compilers and the tests see them), res/ kept.
packages=()
# Only the AARs that pom.xml names now: target/aars may still hold older versions.
wanted=$(python3 -c 'import re,sys; print("\n".join(a+"-"+v+".aar" for a,v in re.findall(r"<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>", open("pom.xml").read())))')
for aar in $T/aars/*.aar; do
  grep -qxF "$(basename "$aar")" <<< "$wanted" || continue
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x "META-INF/*" 2>/dev/null || true; done
  # Kotlin finds an AAR's top-level functions (getKoin, viewModelScope, findNavController...) only
  # through its META-INF/*.kotlin_module.
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    # aapt v1 reads aapt2's forms only after these rewrites.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
done

# 2. R and the resource APK.
res_args=(-S src/main/res)
for d in $T/aar/*/res; do [ -n "$(ls -A "$d")" ] && res_args+=(-S "$d"); done
# R classes that the code names in packages of its own.
packages+=(uz.mytaxi com.mapbox.maps com.amalbit.trail)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.zenvinia.mytaxi$' | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# The AARs' assets (libphonenumber's metadata...) go into the APK beside the app's.
for d in $T/aar/*/assets; do [ -d "$d" ] && assets+=(-A "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $GEN/r -F $T/resources.ap_ 2>&1 | { grep -v "nothing matches overlay" || true; }
cat > $T/robolectric/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zenvinia.mytaxi
PROPS

# 3. View bindings for the layouts whose binding class the sources do not hold.
python3 build/viewbinding.py src/main/res src/main/java $GEN/viewbinding

# 4. The compiled source tree.
if [ "$all" = true ]; then
  kept=/dev/null
else
  kept=build/kept-out.txt
fi
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' $kept 2>/dev/null || true) \
  | while read -r f; do mkdir -p "$GEN/app/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$GEN/app/$f"; done
