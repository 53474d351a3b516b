#!/bin/sh
# Run by exec-maven-plugin in generate-sources (arg: the JDK's java.home), after
# maven-dependency-plugin listed the resolved AAR files in target/aars.txt. It
# 1. unzips each AAR into target/aars/ and its classes.jar into target/classes
#    (so they are on the compile and test class paths),
# 2. links the app's res/ and assets/ with every AAR's res/ against framework-res
#    (API 29) into target/app.ap_, writing R.java for the app and each library package,
# 3. tells Robolectric where that resource apk is,
# 4. builds the app's JNI library for this host into target/jni (surefire's java.library.path).
set -e
T=$PWD/target
mkdir -p $T/aars $T/classes $T/jni $T/generated-sources/r $T/test-classes/com/android/tools
res= pkgs=
for a in $(tr : ' ' < $T/aars.txt); do
  d=$T/aars/$(basename $a .aar)
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && res="$res -S $d/res"
  [ -s $d/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -m -J $T/generated-sources/r \
  --extra-packages ${pkgs#:} -F $T/app.ap_
echo "android_resource_apk=$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
gcc -shared -fPIC -I$1/include -I$1/include/linux -o $T/jni/libhello-android-jni.so src/main/jni/hello-android-jni.c
