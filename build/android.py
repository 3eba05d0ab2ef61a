#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AARs that Maven copied to <build>/aars, puts their classes on the class path
(<build>/classes), rewrites their resources for Debian's aapt1, links them with src/main/res
against Debian's framework-res.apk into <build>/resources.ap_, compiles the R classes aapt makes
and tells Robolectric where the APK and the manifest are (com/android/tools/test_config.properties)."""
import glob, os, re, shutil, subprocess, sys, zipfile

build = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
classes = os.path.join(build, 'classes')
# packages whose R classes the first commit holds for libraries whose code it carries itself
OWN_LIBRARY_PACKAGES = ['com.ralbevex.materialpopupmenu', 'com.welvatia.dialog']
# libraries of which the app uses code only (zxing-lite's CodeUtils): their views need camera-scan's resources
CODE_ONLY = ('zxing-lite-',)


def unzip_jar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('.class') or n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                z.extract(n, into)


def unpack(aar_dir, into, class_dir):
    out = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(into, name)
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                unzip_jar(jar, class_dir)
        out.append(d)
    return out


def rewrite(res):
    """The text rewrites aapt1 needs on current AAR resources."""
    macros = {}
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    for p in files:
        if '/values' in p:
            t = open(p, encoding='utf-8').read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[m.group(1)] = m.group(2).strip()
    for p in files:
        t = open(p, encoding='utf-8').read()
        t2 = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t2)
        if '/values' not in p:
            t2 = re.sub(r'="@id/', '="@+id/', t2)
        else:
            t2 = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t2)
            t2 = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t2)
            t2 = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t2)
            t2 = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', t2)
            t2 = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>',
                        r'<item type="dimen" name="\1" format="fraction">\2</item>', t2)
        if t2 != t:
            open(p, 'w', encoding='utf-8').write(t2)


def main():
    os.makedirs(classes, exist_ok=True)
    libs = unpack(os.path.join(build, 'aars'), os.path.join(build, 'aar'), classes)
    unpack(os.path.join(build, 'test-aars'), os.path.join(build, 'test-aar'), os.path.join(build, 'test-aar-classes'))
    res_args, packages = [], []
    for d in libs:
        res = os.path.join(d, 'res')
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
        if os.path.isdir(res) and os.listdir(res) and not os.path.basename(d).startswith(CODE_ONLY):
            rewrite(res)
            res_args += ['-S', res]
            packages.append(m.group(1))
    gen = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(build, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest, '-S', os.path.join(root, 'src/main/res')] + res_args + [
        '--auto-add-overlay', '--non-constant-id', '--extra-packages', ':'.join(sorted(set(packages)) + OWN_LIBRARY_PACKAGES),
        '-I', framework, '-F', apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    sources = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)
    subprocess.run(['javac', '-nowarn', '--release', '17', '-d', classes] + sources, check=True)
    cfg = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\nandroid_custom_package=com.bravinix.news\n')


if __name__ == '__main__':
    main()
