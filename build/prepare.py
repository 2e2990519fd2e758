#!/usr/bin/env python3
"""Prepares an Android build on a desktop JVM (run by Maven in generate-sources).

usage: prepare.py MODE JAVA_HOME
  MODE  default: the sources of src/main/java but those in build/out.txt and build/pending.txt
        whole:   all but those in build/out.txt
1. Links the chosen sources into target/sources/src/main/java.
2. Unpacks each AAR of target/aars (its classes.jar and libs/*.jar) into target/classes,
   and each of target/test-aars that the main build lacks into target/test-classes;
   SmartRefreshLayout's AARs are run through Jetifier first.
3. Copies the AARs' res, mended where Debian's aapt (v1) can't read them, and makes R for the
   app and every library package, and a resources apk, with aapt.
4. Tells Robolectric where the apk, manifest and assets are (test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.valrovia.todo'
JETIFY = ('refresh-',)
# where two libraries hold one resource, the one first here wins (the app's own res is before all)
PRIORITY = ['materialdrawer', 'pictureselector', 'material', 'appcompat', 'appcompat-resources']


def read_list(name):
    path = os.path.join(BASE, 'build', name)
    if not os.path.exists(path):
        return set()
    return {l.split('#')[0].strip() for l in open(path, encoding='utf-8')} - {''}


def link_sources(mode):
    out = os.path.join(TARGET, 'sources/src/main/java')
    shutil.rmtree(os.path.join(TARGET, 'sources'), ignore_errors=True)
    skip = read_list('out.txt') | (read_list('pending.txt') if mode == 'default' else set())
    for root, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), SRC)
            if f.endswith(('.java', '.kt')) and rel not in skip:
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(SRC, rel), dst)


def jetify(aar, java_home, classpath):
    out = os.path.join(TARGET, 'jetified', os.path.basename(aar))
    if not os.path.exists(out):
        os.makedirs(os.path.dirname(out), exist_ok=True)
        subprocess.run([os.path.join(java_home, 'bin/java'), '-cp', classpath,
                        os.path.join(BASE, 'build/Jetify.java'), aar, out], check=True)
    return out


def unpack(aar, classes, stamp_dir):
    """Unpacks the AAR's jars into classes once; returns its folder under target/aar."""
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(TARGET, 'aar', name)
    stamp = os.path.join(stamp_dir, name + '.unpacked')
    if not os.path.exists(stamp):
        shutil.rmtree(folder, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        jars = [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs/*.jar'))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for item in z.namelist():
                        if item.endswith('.class') and not item.startswith('META-INF/'):
                            z.extract(item, classes)
        os.makedirs(stamp_dir, exist_ok=True)
        open(stamp, 'w').close()
    return folder


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump))


def version_of(dirname):
    m = re.search(r'-v(\d+)(-|$)', dirname)
    return int(m.group(1)) if m else 0


def mend_res(folder, dest, known, macros, dropped):
    """Copies folder/res to dest with aapt v1's refusals mended."""
    shutil.rmtree(dest, ignore_errors=True)
    for d in sorted(os.listdir(os.path.join(folder, 'res'))):
        if version_of(d) >= 30:
            continue
        shutil.copytree(os.path.join(folder, 'res', d), os.path.join(dest, d))
    for path in glob.glob(os.path.join(dest, '*/*.xml')):
        text = open(path, encoding='utf-8').read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id\s+name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', new)
            new = re.sub(r'<id\s+name=("[^"]*")\s*>\s*</id>', r'<item type="id" name=\1/>', new)
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', new):
                macros[m.group(1)] = m.group(2).strip()
            new = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', new)
            new = re.sub(r'<dimen\s+name=("[^"]*")\s*>\s*(-?[0-9.]+)\s*</dimen>',
                         r'<item name=\1 type="dimen" format="float">\2</item>', new)
            new = re.sub(r'<dimen\s+name=("[^"]*")\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                         r'<item name=\1 type="dimen" format="fraction">\2</item>', new)
            new = mend_styleables(new, known, dropped)
            new = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                         lambda m: m.group(0) if m.group(1) in known else '', new)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def mend_styleables(text, known, dropped):
    def one(m):
        name = m.group(1)
        seen = set()

        def attr(a):
            full = a.group(0)
            an = re.search(r'name="([^"]+)"', a.group(1)).group(1)
            if an.startswith('android:'):
                if an[8:] not in known or an in seen:
                    if an[8:] not in known:
                        dropped.add((name, an[8:]))
                    return ''
                seen.add(an)
                return '<attr name="%s"/>' % an
            return full
        body = re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', attr, m.group(2), flags=re.S)
        return '<declare-styleable name="%s">%s</declare-styleable>' % (name, body)
    return re.sub(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', one, text, flags=re.S)


def expand_macros(dirs, macros):
    if not macros:
        return
    for d in dirs:
        for path in glob.glob(os.path.join(d, '*/*.xml')):
            text = open(path, encoding='utf-8').read()
            new = text
            for _ in range(5):
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def package_of(folder):
    manifest = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def restore_dropped(rdir, dropped):
    """Library code reads R.styleable.X_android_Y even where aapt dropped the attr: give it X_Y's index."""
    for path in glob.glob(os.path.join(rdir, '**/R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        add = []
        for styleable, attr in sorted(dropped):
            field = '%s_android_%s' % (styleable, attr)
            if re.search(r'\b%s\s*=' % field, text) or not re.search(r'int\[\] %s\s*=' % styleable, text):
                continue
            m = re.search(r'\b%s_%s\s*=\s*(\d+)' % (styleable, attr), text)
            add.append('        public static final int %s=%s;\n' % (field, m.group(1) if m else '0'))
        if add:
            text = re.sub(r'(public static final class styleable \{\n)', lambda m: m.group(1) + ''.join(add), text)
            open(path, 'w', encoding='utf-8').write(text)


def main():
    mode, java_home = sys.argv[1], sys.argv[2]
    classpath = os.pathsep.join(glob.glob(os.path.join(TARGET, 'tools/*.jar')))
    link_sources(mode)
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    main_aars = sorted(glob.glob(os.path.join(TARGET, 'aars/*.aar')))
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(TARGET, 'test-aars/*.aar'))) if os.path.basename(a) not in names]
    for aar in test_aars:
        unpack(aar, test_classes, os.path.join(TARGET, 'aar-stamps-test'))
    libs = []
    for aar in main_aars:
        if os.path.basename(aar).startswith(JETIFY):
            aar = jetify(aar, java_home, classpath)
        libs.append(unpack(aar, classes, os.path.join(TARGET, 'aar-stamps')))

    def rank(folder):
        base = re.sub(r'-v?\d[\w.\-]*$', '', os.path.basename(folder))
        return (PRIORITY.index(base) if base in PRIORITY else len(PRIORITY), base)
    libs.sort(key=rank)
    known = framework_attrs()
    macros, dropped, res_dirs, packages = {}, set(), [], []
    for folder in libs:
        if os.path.isdir(os.path.join(folder, 'res')):
            dest = os.path.join(TARGET, 'aar-res', os.path.basename(folder))
            mend_res(folder, dest, known, macros, dropped)
            res_dirs.append(dest)
        r_txt = os.path.join(folder, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(package_of(folder))
    expand_macros(res_dirs, macros)
    rdir = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(TARGET, 'resources.ap_')
    manifest = os.path.join(BASE, 'src/main/AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', rdir, '-F', apk,
           '--extra-packages', ':'.join(sorted(set(packages) - {APP_PACKAGE}))]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for d in [os.path.join(BASE, 'src/main/res')] + res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    restore_dropped(rdir, dropped)
    config = os.path.join(test_classes, 'com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (apk, manifest, assets, APP_PACKAGE))


if __name__ == '__main__':
    main()
