/*
 * Runs StokesApplet3 in a visible Frame, as its viewer would, and checks the drawing, the buttons,
 * the clock and field validation. Setup waits until the canvas has been painted. Buttons and focus
 * changes are driven by calling the registered listeners, and the drawing is inspected by
 * rendering the canvas into an image and counting the pixels of one color. A WAITING animation
 * thread is read as a stopped clock.
 */
package stokes3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* El applet como lo arranca su visor, en una ventana visible; los botones se pulsan
   a través del ActionListener que el applet les registró */

@SuppressWarnings("removal")
public class StokesApplet3Test {

  StokesApplet3 applet;
  Frame ventana;

  @Before
  public void arranca() throws Exception {
    applet = new StokesApplet3();
    // Stands in for the viewer: only WIDTH and HEIGHT have values, every other parameter is null
    // and resize requests are ignored, so the window size comes from setSize alone.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) {
        return nombre.equals("WIDTH") ? "700" : nombre.equals("HEIGHT") ? "450" : null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    ventana = new Frame();
    ventana.add(applet);
    applet.init();
    ventana.setSize(700, 450);
    ventana.setVisible(true);
    espera(() -> applet.canvas.wAncho > 0, 5000);   // el sistema ya ha llamado a paint
  }

  @After
  public void cierra() {
    // Hilo's run returns once it is interrupted in wait or sleep, so no animation thread outlives
    // the test.
    applet.hilo.interrupt();
    ventana.dispose();
  }

  /**
   * Polls every 20 ms until the condition holds or ms elapse, then asserts it, so a timeout fails
   * the test.
   */
  void espera(BooleanSupplier condicion, long ms) throws InterruptedException {
    long fin = System.currentTimeMillis() + ms;
    while (!condicion.getAsBoolean() && System.currentTimeMillis() < fin) Thread.sleep(20);
    assertTrue(condicion.getAsBoolean());
  }

  // el hilo espera un mensaje: el reloj está parado
  boolean parado() {
    // Only wait() gives WAITING; the sleep between steps shows TIMED_WAITING, so a running clock
    // is not taken as stopped.
    return applet.hilo.getState() == Thread.State.WAITING;
  }

  void pulsa(Button boton) throws Exception {
    // Runs on the event thread as a real click would, and returns only after every listener has
    // finished.
    EventQueue.invokeAndWait(() -> {
      for (ActionListener l : boton.getActionListeners())
        l.actionPerformed(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
    });
  }

  // cuenta los píxeles de un color en el canvas pintado
  int pixeles(Color color) throws Exception {
    // Counts exact RGB matches only, drawing through update into an image the size the canvas last
    // recorded.
    BufferedImage imagen = new BufferedImage(applet.canvas.wAncho, applet.canvas.wAlto, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> applet.canvas.update(imagen.getGraphics()));
    int n = 0;
    for (int x = 0; x < imagen.getWidth(); x++)
      for (int y = 0; y < imagen.getHeight(); y++)
        if (imagen.getRGB(x, y) == color.getRGB()) n++;
    return n;
  }

  @Test
  public void antesDeEmpiezaSoloLosEjes() throws Exception {
    assertTrue(pixeles(Color.black) > 0);
    assertEquals(0, pixeles(Color.red) + pixeles(Color.blue));
    assertTrue(applet.btnEmpieza.isEnabled());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertTrue(applet.hilo.isAlive());
  }

  @Test
  public void empiezaTerminaAlCaerLaLibre() throws Exception {
    pulsa(applet.btnEmpieza);
    MiCanvas canvas = applet.canvas;
    double escalaX = canvas.escalaX, escalaY = canvas.escalaY;
    // The scales taken right after Empieza must survive a repaint, so uncovering the window does
    // not rescale the drawing.
    EventQueue.invokeAndWait(() -> canvas.paint(canvas.getGraphics()));   // se descubre la ventana
    assertEquals(escalaX, canvas.escalaX, 0.0);
    assertEquals(escalaY, canvas.escalaY, 0.0);
    double[] alcance = applet.canvas.alcance;
    // alcance[8] turning positive, within 30 s, marks the end of the run; the nine ranges must
    // then rise strictly with index.
    espera(() -> alcance[8] > 0, 30000);
    assertEquals(367.3, alcance[8], 0.05);
    assertEquals(123.9, alcance[0], 0.05);
    assertEquals(347.2, alcance[7], 0.05);
    for (int ii = 1; ii < 8; ii++) assertTrue(alcance[ii] > alcance[ii - 1]);
    assertTrue(pixeles(Color.red) > 0 && pixeles(Color.blue) > 0);
    espera(this::parado, 1000);
    double t = applet.canvas.t;
    Thread.sleep(200);
    assertEquals(t, applet.canvas.t, 0.0);
  }

  @Test
  public void rozamientoFuerteAlcancesDondeCaen() throws Exception {
    applet.textParametro.setText("0.5");
    pulsa(applet.btnEmpieza);
    // rango is read after the click with no wait, so it must already be filled while Empieza is
    // handled.
    assertEquals(84.6, applet.canvas.rango[1], 0.2);   // 15°
    assertEquals(80.7, applet.canvas.rango[7], 0.2);   // 45°, más allá de v0x/b f es NaN
  }

  @Test
  public void pausaParaElRelojYContinuaLoSigue() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> applet.canvas.t > 0, 1000);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    espera(this::parado, 1000);
    double t = applet.canvas.t;
    Thread.sleep(200);
    assertEquals(t, applet.canvas.t, 0.0);
    pulsa(applet.btnPausa);
    espera(() -> applet.canvas.t > t, 1000);
  }

  @Test
  public void pasoAvanzaUnDt() throws Exception {
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    espera(this::parado, 1000);
    double t = applet.canvas.t;
    // With the clock paused, Paso must add exactly one dt, within rounding, and leave the thread
    // waiting and the label as Continua.
    pulsa(applet.btnPaso);
    espera(() -> applet.canvas.t > t, 1000);
    espera(this::parado, 1000);
    assertEquals(t + applet.canvas.dt, applet.canvas.t, 1e-9);
    assertEquals("Continua", applet.btnPausa.getLabel());
  }

  void foco(TextField campo, boolean gana) {
    // Listeners are called directly rather than by moving real focus, so results do not depend on
    // the window being focused.
    for (FocusListener l : campo.getFocusListeners()) {
      if (gana) l.focusGained(new FocusEvent(campo, FocusEvent.FOCUS_GAINED));
      else l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
    }
  }

  @Test
  public void campoSinNumeroRecuperaElUltimo() {
    TextField campo = applet.textVelocidad;
    foco(campo, true);
    campo.setText("abc");
    foco(campo, false);
    // 60.0 was the text on focus gain, so it replaces abc; 75 then parses and stays.
    assertEquals("60.0", campo.getText());
    foco(campo, true);
    campo.setText("75");
    foco(campo, false);
    assertEquals("75", campo.getText());
  }
}
