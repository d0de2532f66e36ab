#!/bin/bash
# Unpacks the AARs' classes onto the class path, builds the asset databases from their .sql files
# and links all resources with aapt into R.java and the resources file Robolectric reads.
set -e
T=target; mkdir -p $T/aar $T/classes/com/android/tools $T/assets $T/generated-sources/r
S=""; P=""
for a in $T/aars/*.aar; do n=$(basename $a .aar); d=$T/aar/$n
  if [ ! -d $d ]; then mkdir -p $d; unzip -q -o $a -d $d
    # aapt reads no <id> tag in values: spell it as an item
    [ -d $d/res ] && find $d/res -name "*.xml" -path "*values*" -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
  [ -f $d/classes.jar ] && unzip -q -o -u $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); P="$P:$p"; fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for f in src/main/sql/*.sql; do [ -e "$f" ] || continue; db=$T/assets/$(basename $f .sql).db
  [ "$db" -nt "$f" ] || { rm -f $db; sqlite3 $db < $f; }
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A $T/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/classes/resources.ap_ --extra-packages ${P#:}
echo "android_resource_apk=$PWD/$T/classes/resources.ap_" > $T/classes/com/android/tools/test_config.properties
