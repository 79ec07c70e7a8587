/*
 * Stand-in for an applet viewer: sustituto del visor de applets, que Java 17 ya no trae.
 * Hace sólo lo que el visor hace con stokes3.StokesApplet3: le da sus parámetros,
 * llama a init() y start() y lo muestra en una ventana. Se ejecuta con el lanzador de fuentes:
 *   java -cp target/classes stubs/AppletViewer.java WIDTH=700 HEIGHT=450
 */

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletViewer {

  public static void main(String[] args) {
    Map<String, String> parametros = new HashMap<>();   // NOMBRE=valor, nombres en mayúsculas
    for (String arg : args) {
      int igual = arg.indexOf('=');
      if (igual > 0) parametros.put(arg.substring(0, igual).toUpperCase(), arg.substring(igual + 1));
    }

    Applet applet = new stokes3.StokesApplet3();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      // These give null here, while the real viewer gave the page and code URLs and a context.
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) { return parametros.get(nombre.toUpperCase()); }
      public AppletContext getAppletContext() { return null; }
      // el applet pide su tamaño (WIDTH x HEIGHT): la ventana se ajusta a él
      public void appletResize(int ancho, int alto) { applet.setPreferredSize(new Dimension(ancho, alto)); }
    });

    Frame ventana = new Frame("StokesApplet3");
    ventana.addWindowListener(new WindowAdapter() {
      // Exits without calling stop() or destroy(), which the real viewer called on close.
      public void windowClosing(WindowEvent e) { System.exit(0); }
    });
    ventana.add(applet);
    applet.init();
    applet.start();
    ventana.pack();
    ventana.setVisible(true);
  }
}
