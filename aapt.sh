#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in
# target/dependency, puts their classes on the class path (test-scope ones on the test class
# path), and makes R and the resource apk with Debian's aapt.
set -e
cd target
res=()
for scope in compile test; do
    out=classes; [ $scope = test ] && out=test-classes
    mkdir -p $out
    for aar in dependency/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=aar/$(basename "$aar" .aar)
        rm -rf $dir; mkdir -p $dir
        (cd $dir && jar xf ../../$aar)
        [ -f $dir/classes.jar ] && (cd $out && jar xf ../$dir/classes.jar)
        [ -d $dir/res ] && res+=(-S $dir/res)
    done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.coordinatorlayout:android.support.compat \
    -J generated-sources/r -F resources.ap_
