package visor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.ToIntFunction;

/** Ayudas de las pruebas: abren applets en el Visor y les mandan los eventos de un usuario. */
public class Pruebas {
  public static Visor abre(String clase, String... pares) throws Exception {
    Visor[] visor = new Visor[1];
    EventQueue.invokeAndWait(() -> {
      try {
        visor[0] = Visor.abre(clase, pares);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    // espera a que la ventana tenga su tamaño y el applet esté colocado
    String alto = visor[0].getParameter("HEIGHT");
    espera(() -> visor[0].applet.isShowing() && visor[0].applet.isValid()
        && visor[0].applet.getHeight() == Integer.parseInt(alto), 5000);
    return visor[0];
  }

  public static void cierra(Visor visor) throws Exception {
    if (visor != null)
      EventQueue.invokeAndWait(visor::cierra);
  }

  public static void enEventos(Runnable accion) throws Exception {
    EventQueue.invokeAndWait(accion);
  }

  /** Pulsa el botón con su título actual como comando. */
  public static void pulsa(Button boton) throws Exception {
    enEventos(() -> boton.dispatchEvent(
        new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getActionCommand())));
  }

  public static void mueve(Scrollbar barra, int valor) throws Exception {
    enEventos(() -> {
      barra.setValue(valor);
      barra.dispatchEvent(new AdjustmentEvent(barra, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
          AdjustmentEvent.TRACK, barra.getValue()));
    });
  }

  /** Entra en el campo, escribe el texto y sale de él. */
  public static void escribe(TextField campo, String texto) throws Exception {
    enEventos(() -> {
      for (FocusListener l : campo.getFocusListeners())
        l.focusGained(new FocusEvent(campo, FocusEvent.FOCUS_GAINED));
      campo.setText(texto);
      for (FocusListener l : campo.getFocusListeners())
        l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
    });
  }

  /** Un evento de ratón del tipo dado (MouseEvent.MOUSE_PRESSED...) en el punto x, y. */
  public static void raton(Component c, int tipo, int x, int y) throws Exception {
    enEventos(() -> c.dispatchEvent(new MouseEvent(c, tipo, System.currentTimeMillis(),
        tipo == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false,
        MouseEvent.BUTTON1)));
  }

  /** Arrastra con el ratón de (x1, y1) a (x2, y2). */
  public static void arrastra(Component c, int x1, int y1, int x2, int y2) throws Exception {
    raton(c, MouseEvent.MOUSE_PRESSED, x1, y1);
    raton(c, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
    raton(c, MouseEvent.MOUSE_DRAGGED, x2, y2);
    raton(c, MouseEvent.MOUSE_RELEASED, x2, y2);
  }

  public static boolean espera(BooleanSupplier condicion, long ms) throws InterruptedException {
    long fin = System.currentTimeMillis() + ms;
    while (!condicion.getAsBoolean()) {
      if (System.currentTimeMillis() > fin)
        return false;
      Thread.sleep(20);
    }
    return true;
  }

  /** ¿Sigue igual el valor (el tiempo del lienzo) tras 300 ms? */
  public static boolean quieto(DoubleSupplier valor) {
    double antes = valor.getAsDouble();
    try {
      Thread.sleep(300);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
    return antes == valor.getAsDouble();
  }

  /**
   * Con la animación recién detenida (por Pausa, o por Paso en marcha): el botón de pausa dice
   * "Continua" y el valor (el tiempo del lienzo, o lo que avance en cada paso) no cambia; Paso lo
   * avanza un solo paso de unPaso y lo deja quieto; Continua vuelve a "  Pausa  " y el valor pasa
   * de nuevo de avance en menos de 3 s.
   */
  public static void pasoAPaso(Button pausa, Button paso, DoubleSupplier valor, double unPaso,
      double tolerancia, double avance) throws Exception {
    assertEquals("Continua", pausa.getLabel());
    Thread.sleep(200);
    double t = valor.getAsDouble();
    Thread.sleep(300);
    assertEquals(t, valor.getAsDouble());
    pulsa(paso);
    assertTrue(espera(() -> valor.getAsDouble() != t, 2000));
    double uno = valor.getAsDouble();
    assertEquals(t + unPaso, uno, tolerancia);
    Thread.sleep(300);
    assertEquals(uno, valor.getAsDouble());
    pulsa(pausa); // Continua
    assertEquals("  Pausa  ", pausa.getLabel());
    assertTrue(espera(() -> valor.getAsDouble() > t + avance, 3000));
  }

  /** Lo que el componente pinta, como imagen. */
  public static BufferedImage imagen(Component c) throws Exception {
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enEventos(() -> {
      java.awt.Graphics g = img.getGraphics();
      c.paint(g);
      g.dispose();
    });
    return img;
  }

  /** Lo que dibuja un lienzo cuyo paint sólo toma las escalas y cuyo update dibuja. */
  public static BufferedImage dibujo(Component c) throws Exception {
    BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    enEventos(() -> {
      java.awt.Graphics g = img.getGraphics();
      c.paint(g);
      c.update(g);
      g.dispose();
    });
    return img;
  }

  /** Cuántos píxeles cambian de una imagen a otra. */
  public static int cambios(BufferedImage a, BufferedImage b) {
    int n = 0;
    for (int x = 0; x < a.getWidth(); x++)
      for (int y = 0; y < a.getHeight(); y++)
        if (a.getRGB(x, y) != b.getRGB(x, y))
          n++;
    return n;
  }

  /** Cuántos píxeles del color dado hay en la imagen. */
  public static int pixeles(BufferedImage img, Color color) {
    return pixeles(img, color, 0, img.getWidth(), 0, img.getHeight());
  }

  /** Cuántos píxeles del color dado hay en las columnas x0..x1-1 y las filas y0..y1-1. */
  public static int pixeles(BufferedImage img, Color color, int x0, int x1, int y0, int y1) {
    int n = 0;
    for (int x = x0; x < x1; x++)
      for (int y = y0; y < y1; y++)
        if (img.getRGB(x, y) == color.getRGB())
          n++;
    return n;
  }

  /** Pinta el lienzo fuera de la ventana, con 640 de ancho y el alto dado según la letra: no debe colgarse. */
  public static void pintaSinColgarse(Component c, ToIntFunction<FontMetrics> alto) {
    Graphics g = new BufferedImage(640, 80, BufferedImage.TYPE_INT_RGB).getGraphics();
    c.setSize(640, alto.applyAsInt(g.getFontMetrics()));
    assertTimeoutPreemptively(Duration.ofSeconds(5), () -> c.paint(g));
  }
}
