# Unpacks the AARs onto the class path and makes R and the resource APK with Debian's aapt.
set -e
mkdir -p src/main/assets
T=target; rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/generated-sources/r
res=(); pk=()
for a in $T/aars/*.aar; do n=$(basename $a .aar); d=$T/aar/$n; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes && rm -rf $T/classes/META-INF
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    find $d/res -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S $d/res); fi
  pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -F $T/resources.ap_
