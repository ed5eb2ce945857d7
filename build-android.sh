#!/usr/bin/env bash
# Maven puts no AAR on a class path: this resolves android-deps.txt, unpacks each artifact's classes
# into target/classes (main) or target/test-classes (test), and builds R and the resource APK with
# aapt for the code and for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target D=$PWD/target/deps
if [ ! -f "$D/done" ] || [ android-deps.txt -nt "$D/done" ]; then
  rm -rf "$D" && mkdir -p "$D/aar" "$T/classes" "$T/test-classes"
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>d</groupId><artifactId>d</artifactId><version>1</version><dependencies>'
    grep -v '^#' android-deps.txt | while IFS=: read -r g a v rest; do
      set -- $rest
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$1</type><scope>${2/main/compile}</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > "$D/pom.xml"
  mvn -B -q -f "$D/pom.xml" dependency:copy-dependencies -Dmdep.useSubDirectoryPerScope=true -Dmdep.prependGroupId=true -DoutputDirectory="$D"
  for scope in compile test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for f in "$D/$scope"/*; do
      jars=$f
      if [ "${f%.aar}" != "$f" ]; then
        x=$D/aar/$(basename "$f" .aar)
        unzip -qo "$f" -d "$x"
        jars=$(ls "$x"/classes.jar "$x"/libs/*.jar 2>/dev/null || true)
        [ -d "$x/res" ] && find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' -e 's#<attr name="android:lStar"\s*/>##g' {} +
      fi
      for j in $jars; do unzip -qo "$j" -d "$out" -x 'module-info.class' 'META-INF/versions/*' >/dev/null; done
    done
  done
  touch "$D/done"
fi
res=(-S src/main/res) pk=()
for x in "$D"/aar/*; do
  [ -d "$x/res" ] && res+=(-S "$x/res")
  [ -s "$x/R.txt" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/r" && mkdir -p "$T/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/test/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -J "$T/r" -F "$T/resources.apk" --extra-packages "$(IFS=:; echo "${pk[*]}")"
javac -nowarn -d "$T/classes" $(find "$T/r" -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=tech.altalix.pay.uisdk\n' \
  "$PWD/src/test/AndroidManifest.xml" "$T/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
