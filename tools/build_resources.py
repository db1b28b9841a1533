#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-files, puts their
classes on the class path (target/classes), runs Debian's aapt over the app's res and the AARs' res
to make R for every package the code reads R from, and writes Robolectric's test_config.properties.
aapt 1 can't read some current library resources: their res is copied with the fixes listed in
ANDROID-BUILD.md."""
import hashlib, os, re, subprocess, sys, zipfile, shutil

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# packages whose R the code imports; all name the app's own resources
APP_PACKAGES = ['com.sysaza.base', 'com.sysaza.base.ui', 'com.netease.nim.uikit', 'com.appsflyer',
                'com.luck.picture.lib', 'io.agora.rtc', 'com.lxj.easyadapter']


def unpack():
    os.makedirs(classes, exist_ok=True)
    src = os.path.join(target, 'aar-files')
    for f in sorted(os.listdir(src)):
        name = f[:-4]
        out = os.path.join(aars, name)
        aar = os.path.join(src, f)
        if os.path.exists(out) and os.path.getmtime(out) >= max(os.path.getmtime(aar), os.path.getmtime(__file__)):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n != 'META-INF/MANIFEST.MF' and not n.endswith('/'):
                            z.extract(n, classes)
                            if n.endswith('.class'):
                                jetify(os.path.join(classes, n))


# SmartRefreshLayout's served jars still name the old support library: their class names are
# rewritten to the androidx classes that replaced them (what Jetifier does in a Gradle build)
SUPPORT = [('android/support/annotation/', 'androidx/annotation/'),
           ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
           ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
           ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
           ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
           ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
           ('android/support/v4/view/', 'androidx/core/view/'),
           ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
           ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView')]


def jetify(path):
    data = open(path, 'rb').read()
    if b'android/support/' not in data or '/android/support/' in path:
        return
    # rewrites the Utf8 entries of the constant pool; the rest of the class refers to them by index
    count = int.from_bytes(data[8:10], 'big')
    out, i, k = [data[:10]], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT:
                text = text.replace(old.encode(), new.encode())
            out.append(b'\x01' + len(text).to_bytes(2, 'big') + text)
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    open(path, 'wb').write(b''.join(out))


def package_of(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
    return m.group(1)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fixed_res():
    """Copies each AAR's res (those with a non-empty R.txt) with aapt 1's fixes; returns (dirs, packages)."""
    libs = []
    for name in sorted(os.listdir(aars)):
        d = os.path.join(aars, name)
        rtxt = os.path.join(d, 'R.txt')
        if os.path.isdir(os.path.join(d, 'res')) and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            libs.append(d)
    macros = {}
    for d in libs:
        for dp, _, fs in os.walk(os.path.join(d, 'res')):
            for f in fs:
                if f.endswith('.xml') and os.path.basename(dp).startswith('values'):
                    macros.update(MACRO.findall(open(os.path.join(dp, f), encoding='utf-8').read()))
    out_root = os.path.join(target, 'aar-res')
    shutil.rmtree(out_root, ignore_errors=True)
    dirs, pkgs = [], []
    for d in libs:
        out = os.path.join(out_root, os.path.basename(d))
        for dp, _, fs in os.walk(os.path.join(d, 'res')):
            folder = os.path.basename(dp)
            if re.search(r'-v3\d', folder):
                continue
            for f in fs:
                rel = os.path.relpath(os.path.join(dp, f), os.path.join(d, 'res'))
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not f.endswith('.xml'):
                    shutil.copy(os.path.join(dp, f), dst)
                    continue
                t = open(os.path.join(dp, f), encoding='utf-8').read()
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = MACRO.sub('', t)
                t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
                t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
                t = t.replace('="@id/', '="@+id/')
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
                t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
                open(dst, 'w', encoding='utf-8').write(t)
        dirs.append(out)
        pkgs.append(package_of(d))
    return dirs, pkgs


def aapt():
    dirs, pkgs = fixed_res()
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'app-resources.apk')
    # aapt's API-29 framework lacks foregroundServiceType="microphone" (API 30): its copy goes without;
    # Robolectric reads the manifest itself
    os.makedirs(os.path.join(target, 'aapt'), exist_ok=True)
    manifest = os.path.join(target, 'aapt', 'AndroidManifest.xml')
    text = open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    open(manifest, 'w', encoding='utf-8').write(re.sub(r'\s+android:foregroundServiceType="[^"]*"', '', text))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK,
           '-S', os.path.join(root, 'src/main/res')]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(pkgs + APP_PACKAGES))), '-J', gen, '-F', apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    recompile_when_ids_change(gen)
    props = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.sysaza.mobile\n'
                % (os.path.join(root, 'src/main/AndroidManifest.xml'), apk))


def recompile_when_ids_change(gen):
    """javac inlines R's constants and recompiles only changed sources: when the ids change, the
    sources are touched so that every class is compiled again with the new values."""
    r_java = open(os.path.join(gen, 'com', 'sysaza', 'mobile', 'R.java'), 'rb').read()
    digest = hashlib.sha1(r_java).hexdigest()
    mark = os.path.join(target, 'r.sha1')
    if os.path.exists(mark) and open(mark).read() == digest:
        return
    for src in ('included-src', 'stubs-src'):
        for dp, _, fs in os.walk(os.path.join(target, src)):
            for f in fs:
                if f.endswith('.java'):
                    os.utime(os.path.join(dp, f))
    open(mark, 'w').write(digest)


unpack()
aapt()
