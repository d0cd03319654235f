package visor;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the applet viewer: these machines have no browser or appletviewer to host the
 * applets, so this class plays the host. It opens a Frame holding a new instance of the applet,
 * answers its parameters (WIDTH and HEIGHT default to 640 and 480), calls init and start, and
 * shows the frame. Closing the window calls stop and destroy and ends the program.
 *
 * Uso: java -cp target/classes visor.Visor paquete.ClaseApplet [NOMBRE=valor ...]
 */
public class Visor implements AppletStub, AppletContext {
  final Applet applet;
  final Frame marco;
  final Map<String, String> parametros = new HashMap<>();
  final URL base;

  public Visor(Applet applet, String... pares) {
    this.applet = applet;
    parametros.put("WIDTH", "640");
    parametros.put("HEIGHT", "480");
    for (String par : pares) {
      int i = par.indexOf('=');
      parametros.put(par.substring(0, i).toUpperCase(), par.substring(i + 1));
    }
    base = carpeta(applet.getClass());
    marco = new Frame(applet.getClass().getSimpleName());
    applet.setStub(this);
    marco.add(applet);
  }

  /** Crea el applet de la clase dada, lo inicia y muestra su ventana. */
  public static Visor abre(String clase, String... pares) throws Exception {
    Applet applet = (Applet) Class.forName(clase).getDeclaredConstructor().newInstance();
    Visor visor = new Visor(applet, pares);
    visor.arranca();
    return visor;
  }

  public void arranca() {
    applet.init();
    applet.start();
    marco.addNotify(); // el marco necesita su ventana para conocer sus bordes
    marco.setSize(Integer.parseInt(parametros.get("WIDTH")) + marco.getInsets().left
        + marco.getInsets().right, Integer.parseInt(parametros.get("HEIGHT"))
        + marco.getInsets().top + marco.getInsets().bottom);
    marco.validate();
    marco.setVisible(true);
  }

  public void cierra() {
    applet.stop();
    applet.destroy();
    marco.dispose();
  }

  public Applet getApplet() {
    return applet;
  }

  public static void main(String[] args) throws Exception {
    String[] pares = new String[args.length - 1];
    System.arraycopy(args, 1, pares, 0, pares.length);
    Visor visor = abre(args[0], pares);
    visor.marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        visor.cierra();
        System.exit(0);
      }
    });
  }

  // La carpeta del paquete del applet en el class path, donde están sus recursos.
  static URL carpeta(Class<?> clase) {
    try {
      URL raiz = clase.getProtectionDomain().getCodeSource().getLocation();
      String paquete = clase.getPackageName().replace('.', '/');
      return paquete.isEmpty() ? raiz : new URL(raiz, paquete + "/");
    } catch (MalformedURLException e) {
      throw new IllegalStateException(e);
    }
  }

  // AppletStub
  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return base;
  }

  public URL getCodeBase() {
    return base;
  }

  public String getParameter(String nombre) {
    return parametros.get(nombre.toUpperCase());
  }

  public AppletContext getAppletContext() {
    return this;
  }

  public void appletResize(int ancho, int alto) {
    applet.setSize(ancho, alto);
  }

  // AppletContext
  public AudioClip getAudioClip(URL url) {
    return null;
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String nombre) {
    return null;
  }

  public Enumeration<Applet> getApplets() {
    return Collections.enumeration(Collections.singletonList(applet));
  }

  public void showDocument(URL url) {
  }

  public void showDocument(URL url, String destino) {
  }

  public void showStatus(String estado) {
    System.out.println(estado);
  }

  public void setStream(String clave, InputStream flujo) {
  }

  public InputStream getStream(String clave) {
    return null;
  }

  public Iterator<String> getStreamKeys() {
    return Collections.emptyIterator();
  }
}
