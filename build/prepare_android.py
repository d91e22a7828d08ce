#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, makes their res/ linkable by Debian's aapt, puts their classes
on the class path (target/classes, or target/test-classes for test AARs) and links the app and every
library with one aapt call, writing R.java for all of them and target/app.ap_ for Robolectric."""
import glob, os, re, shutil, subprocess, sys, zipfile

root = sys.argv[1] if len(sys.argv) > 1 else os.getcwd()
target = os.path.join(root, 'target')
framework = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes(jar_bytes_or_path, dest):
    with zipfile.ZipFile(jar_bytes_or_path) as jar:
        for name in jar.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                jar.extract(name, dest)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = text.replace('<dimen name="m3_fab_corner_size">30%</dimen>',
                        '<item name="m3_fab_corner_size" type="dimen" format="fraction">30%</item>')

    def dedupe(block):
        seen = set()

        def keep_first(m):
            name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return m.group(0)
        return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', keep_first, block.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)


def fix_res(res):
    for folder in glob.glob(os.path.join(res, '*')):
        m = re.search(r'-v(\d+)$', os.path.basename(folder))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(folder)
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        fixed = fix_values(text)
        if fixed != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(fixed)
    for path in glob.glob(os.path.join(res, 'layout*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if '"@id/' in text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text.replace('"@id/', '"@+id/'))


def unpack_aars(kind, classes_dir):
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, kind, '*.aar'))):
        dest = os.path.join(target, 'unpacked', os.path.basename(aar)[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            if os.path.isdir(os.path.join(dest, 'res')):
                fix_res(os.path.join(dest, 'res'))
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if os.path.isfile(jar):
                unpack_classes(jar, classes_dir)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res_dirs, packages


def main():
    res_dirs, packages = unpack_aars('aars', os.path.join(target, 'classes'))
    unpack_aars('test-aars', os.path.join(target, 'test-classes'))
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    os.makedirs(os.path.join(root, 'src/main/assets'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(root, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-A', os.path.join(root, 'src/main/assets'), '-I', framework, '--auto-add-overlay',
            '--extra-packages', ':'.join(sorted(set(packages))), '-F', os.path.join(target, 'app.ap_')]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    main()
