package rotacion12;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the rod and advances its motion one step per mover() call. tipo picks the phase: 0 means
 * the mass climbs while the rod holds still, 1 means the rod slides with its top on the wall, 2
 * means the rod has left the wall, and 3 means static equilibrium with no mass.
 */
public class MiCanvas extends Canvas {
    RotacionApplet12 parent;
    // Dimensiones de la ventana(Applet)
    int wAncho, wAlto;
    // alto y ancho de caracter
    int cAlto, cAncho;
    int orgX, orgY;  // coordenadas pixel del origen
    double escala;
    final double lonVarilla = 1;
    final double masaVarilla = 10;
    double masa = 50; // masa que se desliza por la varilla
    /**
     * Each mover() call in phases 1 and 2 advances the solver once by dt.
     */
    final double dt = 0.0005;
    double mu;// coeficiente de rozamiento dinámico entre la varilla y
    // la superficie horizontal
    RK sistema;
    double angInicial = Math.PI / 6; //angulo inicial en radianes
                                     // (definido por el usuario)
    double xMasa;  // posición de la masa medida desde el extremo de la varilla
    double xMaximo; //   máximo valor xMasa,antes de que se separe la masa de la varilla.
    // Posición del centro de masas medido desde el extremo inferior
    double xCM;   //de la varilla
    double mInercia;// momento de inercia de la varilla+masa, respecto del eje
                    // horizontal que pasa por el centro de masas
    State estado = new Estado(0, angInicial, 0);
    // poligono que representa a la varilla

    Polygon barra = new Polygon();

    int tipo = 0; //Estado de la animación
    /**
     * This is the horizontal distance of the rod's lower end from the wall. At 30°, sin gives 0.5
     * rod lengths.
     */
    double xExtremo = lonVarilla * Math.sin(angInicial);
    // Variables para el doble buffer
    Image imag;
    Graphics gBuffer;
    Dimension dim;

    // Constructor
    public MiCanvas(RotacionApplet12 p) {
        parent = p;
        setBackground(Color.white);
    }

    //
    // Calcula alto y ancho de la ventana (Applet)
    // y la escala a partir del alto de la ventana y de la longitud de la varilla.
    // Calcula también las coordenadas del pixel correspondiente
    // al origen de coordenadas.
    //
    void origenEscalas(Graphics g) {
        wAncho = getSize().width;
        wAlto = getSize().height;
        cAlto = g.getFontMetrics().getHeight();
        cAncho = g.getFontMetrics().stringWidth("0");
        // Pixels per unit length, leaving room for the floor strip and the top margin. For
        // example, a height of 400 with cAlto 16 and cAncho 8 gives 376 px per unit.
        escala = (wAlto - cAncho - cAlto) / lonVarilla;
        // The wall is filled from 3 to 4 character widths, so x=0 is its right face. orgY is the
        // top of the floor.
        orgX = 4 * cAncho;
        orgY = wAlto - cAlto;
    }

    //
    // Variables definidas por el usuario
    //
    // ang= ángulo de inclinación de la varilla (en grados)
    // muEst= coeficiente de rozamiento estático entre el suelo y la varilla
    // muDin= coeficiente de rozamiento dinámico entre el suelo y la varilla
    // masa= masa que se desliza por la varilla (si masa=0, no hay fase 1)
    //
    // varilla de masa 10(arbitrario), y longitud 1
    void setNuevo(int ang, double muEst, double muDin, double masa) {
        angInicial = ang * Math.PI / 180;
        this.mu = muDin;
        this.masa = masa;
        tipo = 0;
        // This stays at -1 only in the tipo 3 return below, where masa <= 0 keeps the mass from
        // being drawn.
        xMasa = -1;
        xExtremo = lonVarilla * Math.sin(angInicial);

        estado = new Estado(0, angInicial, 0);
        if (masa <= 0) {
            // Without a mass, the rod slips when tan(angle) >= 2·muEst. For example, muEst 0.5
            // gives atan(1) = 45°.
            if (angInicial >= Math.atan(2 * muEst)) {
                //
                // La varilla desliza. Se inicia la animación
                //
                mInercia = (masaVarilla) * lonVarilla * lonVarilla / 12;//  ICM
                xCM = lonVarilla / 2;
                sistema = new Sistema(mu, mInercia, xCM, 0, 0, dt);
                estado = new Estado(0, angInicial, 0);
                tipo = 1;
            } else {
                //
                // El sistema está en equilibrio. No se inicia la animación
                //
                tipo = 3;
                repaint();
                return;
            }
        } else {
            // This is the furthest point along the rod the mass can reach. Up to there, the wall
            // force needed by torque about the floor contact, (M·L/2 + m·x)·sin/cos, stays within
            // static friction muEst·(m+M).
            xMaximo = (muEst * (masa + masaVarilla) * Math.cos(angInicial) -
                      masaVarilla * Math.sin(angInicial) / 2);
            // Worked example with muEst 0.5, m 50, M 10 and 30°: (25.98 - 2.5)/25 ≈ 0.94. If the
            // result is at most zero, the rod slips at once: the mass stays at the lower end, 0, and
            // mover leaves phase 0 on its first call.
            xMaximo = Math.max(0, xMaximo / (masa * Math.sin(angInicial)));
            xMaximo = xMaximo * lonVarilla;
            estado = new Estado(0, angInicial, 0);
            // Above one rod length the mass reaches the top without slipping. The clamp to exactly
            // lonVarilla lets mover() detect this case by equality, and no solver is built.
            if (xMaximo > lonVarilla) {
                //
                // El sistema está en equilibrio. No se inicia la animación
                //
                xMaximo = lonVarilla;
            } else {
                //
                // Comienza la animación
                // Cálculo del CM del sistema (referido a un sistema situado en la base de
                // la varilla.
                xCM = (masa * xMaximo + masaVarilla * lonVarilla / 2) / (masaVarilla + masa);
                // momento de inercia respecto al centro de masas
                mInercia = (masaVarilla) * lonVarilla * lonVarilla / 12 + masaVarilla *
                            (lonVarilla / 2 - xCM) * (lonVarilla / 2 - xCM) +
                            masa * (xCM - xMaximo) * (xCM - xMaximo);
                // The mass is treated as fixed at xMaximo. With xMaximo ≈ 0.94, xCM = (47 + 5)/60
                // ≈ 0.87 from the lower end.
                sistema = new Sistema(mu, mInercia, xCM, xMaximo, masa, dt);
                estado = new Estado(0, angInicial, 0);
            }
        }
        // The mass starts at the lower end of the rod.
        xMasa = 0;

        repaint();
    }
    //
    // Cada vez que es llamado este método se mueve la masa (si no hay equilibrio)
    // o se calcula una iteración o incremento de tiempo en la solución del sistema
    //
    void mover() {
        switch (tipo) {
            case 0:
                // This is 1/200 of the rod length per call.
                xMasa += 5e-3; // incremento de la posición de la masa
                // Phase 0 ends either at the top in equilibrium (stop) or at xMaximo, where the
                // rod starts sliding.
                if (xMasa > xMaximo) {
                    if (xMaximo == lonVarilla) {
                        xMasa = lonVarilla;
                        parent.hilo.putMsg(0); // detiene la animación
                    } else {
                        xMasa = xMaximo;
                        tipo = 1;
                    }
                }
                break;
            case 1:
                sistema.resolver(estado);
                // While the top touches the wall, the lower end sits L·sin(angle) from it.
                xExtremo = lonVarilla * Math.sin(estado.x);
                double fX = ((Sistema) sistema).fuerza_X(estado.x, estado.vx);
                // A negative wall force means the wall would have to pull. The rod leaves it here,
                // so phase 2 starts.
                if (fX < 0) {
                    sistema = new Sistema1(mu, mInercia, xCM, xMaximo, masa, dt);
                    // Calcular posición y velocidad del centro de masas y el estado inicial
                    double x0 = (lonVarilla - xCM) * Math.sin(estado.x);
                    double vx0 = (lonVarilla - xCM) * Math.cos(estado.x) * estado.vx;
                    // The state becomes an Estado1 before tipo is set to 2, and the casts in case
                    // 2 depend on that order.
                    estado = new Estado1(estado.t, estado.x, x0, estado.vx, vx0);
                    tipo = 2;

                }
                break;
            case 2:
                sistema.resolver((Estado1) estado);
                // The lower end is xCM beyond the centre of mass along the rod.
                xExtremo = ((Estado1) estado).y + xCM * Math.sin(estado.x);
                double vPunta = ((Estado1) estado).vy + estado.vx * xCM * Math.cos(estado.x);
                // This is the horizontal gap between the top end and the wall.
                double dist = ((Estado1) estado).y - (lonVarilla - xCM) * Math.sin(estado.x);
                // Condición para detenerse (la distancia d debe ser mayor que cero siempre)
                if (dist < 0) {
                    // None of the stop checks returns early, so several can send stop in one step.
                    parent.hilo.putMsg(0);
                    System.out.println("vuelve a tocar");
                }
                // Condición para detenerse (el ángulo máximo debe de ser 90º)
                if (estado.x > (Math.PI / 2)) {
                    // The angle is clamped so the rod is drawn flat rather than past horizontal.
                    estado.x = (Math.PI / 2);
                    parent.hilo.putMsg(0);
                }
                // Condición para detenerse (la velocidad del extremo superior de la varilla debe
                // permanecer positiva
                if (vPunta < 0) {
                    parent.hilo.putMsg(0);
                    System.out.println("se para");
                }
        }
        repaint();
    }

    //
    // Dibuja la varilla, el suelo, la pared, la masa y un punto negro en el centro de la varilla
    //
    void dibujarVarilla(Graphics g) {
        // The polygon is reused each frame, so it must be emptied before the four vertices are
        // added.
        barra.npoints = 0; // vacía el poligono que representa a la varilla
        // calcular los cuatro vértices del poligono que representa a la varilla
        int x1, y1;
        double seno = Math.sin(estado.x);
        double coseno = Math.cos(estado.x);
        // El vértice superior izquierdo
        x1 = orgX + (int)(-lonVarilla * seno * escala
                          - cAncho * coseno / 2 + xExtremo * escala);
        y1 = orgY - (int)(lonVarilla * coseno * escala
                          - cAncho * seno / 2);
        barra.addPoint(x1, y1);
        // El vértice inferior izquierdo
        x1 = orgX + (int)(-lonVarilla * seno * escala
                          + cAncho * coseno / 2 + xExtremo * escala);
        y1 = orgY - (int)(lonVarilla * coseno * escala
                          + cAncho * seno / 2);
        barra.addPoint(x1, y1);
        // El vértice inferior derecho
        x1 = orgX + (int)(cAncho * coseno / 2 + xExtremo * escala);
        y1 = orgY - (int)(cAncho * seno / 2);
        barra.addPoint(x1, y1);
        // El vértice superior derecho
        x1 = orgX + (int)(-cAncho * coseno / 2 + xExtremo * escala);
        y1 = orgY + (int)(cAncho * seno / 2);
        barra.addPoint(x1, y1);
        // Rellenar la varilla
        g.setColor(Color.red);
        g.fillPolygon(barra);
        //
        // Dibuja la pared y el suelo
        //
        g.setColor(Color.gray);
        g.fillRect(3 * cAncho, 0, cAncho, wAlto);
        g.fillRect(0, orgY, wAncho, cAlto);
        //
        // Dibuja la masa que desliza
        //
        if (masa > 0) {
            // The mass sits xMasa along the rod from the lower end.
            x1 = orgX + (int)((xExtremo - xMasa * seno) * escala);
            y1 = orgY - (int)(xMasa * coseno * escala);
            g.setColor(Color.blue);
            g.fillOval(x1 - cAncho / 2, y1 - cAncho / 2, cAncho, cAncho);
        }
        //
        // Dibujar el centro de la varilla y las escalas
        //
        g.setColor(Color.black);
        x1 = orgX + (int)(-lonVarilla * seno * escala / 2 + xExtremo * escala);
        y1 = orgY - (int)(lonVarilla * coseno * escala / 2);
        g.fillOval(x1 - 2, y1 - 2, 4, 4);
        // Tick marks go every 0.1 length units, labelled 0.0 to 0.9.
        for (int i = 0; i < 10; i++) {
            y1 = orgY - (int)(i * escala / 10);
            g.drawLine(2 * cAncho, y1, 3 * cAncho, y1);
            g.drawString(String.valueOf(i / 10.), 0, y1 + cAlto / 4);
        }
    }

    //
    // Dibuja las fuerzas que actúan sobre el sistema:
    // *Las fuerzas gravitatorias sobre la masa (mg) y sobre la varilla (Mg)
    // *Las fuerzas normales sobre el sistema en la dirección horizontal (N) y vertical (F)
    // *El rozamiento con el suelo (Fr)
    // Números que se escriben en la esquina superior derecha
    // Tiempo (s)
    // Ángulo de la varilla en grados (con un decimal)
    // Fy(fuerza normal del suelo)
    // Fx(fuerza horizontal de la pared, salvo en la fase 2)
    // El mensaje de equilibrio mientras el sistema está en reposo
    // Todas las fuerzas están multiplicadas por :
    //        factor=5*cAlto/(masa+masaVarilla)
    void fuerzas(Graphics g) {
        double coseno = Math.cos(estado.x);
        double seno = Math.sin(estado.x);
        double fX = 0, fY = 0, fRoza = 0;
        // Pixels per kg-weight, so the total weight m+M is drawn 5 text lines long. For example,
        // 16·5/60 ≈ 1.33 px per kg.
        double escFuerza = cAlto * 5 / (masa + masaVarilla);
        switch (tipo) {
            // Static forces are in kg-weight. By horizontal balance, floor friction equals the
            // wall force.
            case 0:
                // fuerza horizontal de la pared sobre el extremo superior de la varilla
                fX = (masaVarilla * lonVarilla / 2 + masa * xMasa) * seno / (coseno * lonVarilla);
                // fuerza normal del suelo
                fY = masaVarilla + masa;
                // fuerza de roce con el suelo
                fRoza = fX;
                break;
            // Solver forces are divided by 9.8 to match the kg-weight units of the static cases.
            case 1:
                // fuerza horizontal de la pared sobre el extremo superior de la varilla
                fX = ((Sistema) sistema).fuerza_X(estado.x, estado.vx) / 9.8;
                // fuerza normal del suelo
                fY = ((Sistema) sistema).fuerza_Y(estado.x, estado.vx) / 9.8;
                // fuerza de roce con el suelo
                fRoza = mu * fY;
                break;
            // With no wall contact, fX stays 0 and is not printed.
            case 2:
                // fuerza horizontal de la pared nula
                // fuerza normal del suelo
                fY = ((Sistema1) sistema).fuerza_Y(estado.x, estado.vx) / 9.8;
                // fuerza de roce con el suelo
                fRoza = mu * fY;
                break;
            case 3:
                // fuerza normal del suelo
                fY = masaVarilla;
                // fuerza de la pared y de roce (equilibrio)
                fX = masaVarilla * Math.tan(angInicial) / 2;
                fRoza = fX;
                break;
            default:
                break;
        }

        int y1 = orgY - (int)(lonVarilla * coseno * escala / 2);
        int x1 = orgX + (int)(-lonVarilla * seno * escala / 2 + xExtremo * escala);
        int lonFuerza = (int)(masaVarilla * escFuerza);
        dibujaFlecha(g, -Math.PI / 2, x1, y1, lonFuerza, Color.blue);
        x1 = orgX + (int)((xExtremo - xMasa * seno) * escala);
        y1 = orgY - (int)(xMasa * coseno * escala);
        lonFuerza = (int)(escFuerza * masa);
        dibujaFlecha(g, -Math.PI / 2, x1, y1, lonFuerza, Color.blue);
        // A wall arrow is drawn only for a pushing force, at the height of the top end.
        if (fX > 0) {
            lonFuerza = (int)(escFuerza * fX);
            y1 = orgY - (int)(lonVarilla * coseno * escala);
            dibujaFlecha(g, 0, 4 * cAncho, y1, lonFuerza, Color.red);
        }

        x1 = orgX + (int)(xExtremo * escala);
        lonFuerza = (int)(escFuerza * fRoza);
        // Friction points toward the wall and the normal force points up, both from the floor
        // contact.
        dibujaFlecha(g, Math.PI, x1, orgY, lonFuerza, Color.red);

        lonFuerza = (int)(escFuerza * fY);
        dibujaFlecha(g, Math.PI / 2, x1, orgY, lonFuerza, Color.red);

        g.setColor(Color.black);
        Font oldFont = g.getFont();
        Font fuente = new Font("Times", Font.BOLD, 14);
        g.setFont(fuente);
        String numero = String.valueOf((double)Math.round(estado.t * 100) / 100);
        String texto;
        // Si el número tiene un solo decimal, se añade un cero
        if (numero.substring(numero.indexOf(".")).length() == 2) {
            // Pads one decimal to two, for example "1.5" becomes "1.50".
            numero = numero.concat("0");
        }
        texto = "t(s): ".concat(numero);
        g.drawString(texto, wAncho - 20 * cAncho, g.getFontMetrics().getHeight() + cAlto / 2);
        texto = String.valueOf((double)Math.round(10 * estado.x * 180 / Math.PI) / 10);
        g.drawString("ángulo:"
                     .concat(texto), wAncho - 20 * cAncho,
                     2 * g.getFontMetrics().getHeight() + cAlto / 2);
        if (tipo != 2) {
            // Rounded to two decimals: round(100·f)/100.
            texto = String.valueOf((double)Math.round(10 * 10 * fX) / 100);
            g.drawString("Fx:"
                         .concat(texto), wAncho - 20 * cAncho,
                         3 * g.getFontMetrics().getHeight() + cAlto / 2);
        }
        texto = String.valueOf((double)Math.round(10 * 10 * fY) / 100);
        g.drawString("Fy:"
                     .concat(texto), wAncho - 20 * cAncho,
                     4 * g.getFontMetrics().getHeight() + cAlto / 2);
        if (tipo == 3 || tipo == 0) {
            g.setColor(Color.red);
            g.drawString("Equilibrio", wAncho - 20 * cAncho,
                         6 * g.getFontMetrics().getHeight() + cAlto / 2);
        }
        g.setFont(oldFont);
    }

    // Dibuja la varilla y las fuerzas
    void dispositivo(Graphics g) {
        dibujarVarilla(g);
        fuerzas(g);
    }

    //
    // Dibujar una fuerza como una flecha, para ello los parámetros son
    // fi=ángulo que forma la fuerza con la horizontal
    // x1,y1=coordenadas del origen de la fuerza
    // lon=longitud de la fuerza en pixels
    // La longitud de los bordes de la punta es el ancho de un carácter
    //
    void dibujaFlecha(Graphics g, double fi, int x1, int y1, int lon, Color color) {
        int x2, y2, x3, y3;
        int cap = g.getFontMetrics().stringWidth("0");

        // Arrows shorter than one character are skipped, which also hides zero or negative forces.
        if (lon < cap) {
            return;
        }
        x2 = x1 + (int)(lon * Math.cos(fi));
        y2 = y1 - (int)(lon * Math.sin(fi));
        g.setColor(color);
        g.drawLine(x1, y1, x2, y2);
        // The two head strokes go back from the tip at fi-30° and fi+30°, each one character long.
        x3 = x2 - (int)(cap * Math.cos(fi - Math.PI / 6));
        y3 = y2 + (int)(cap * Math.sin(fi - Math.PI / 6));
        g.drawLine(x2, y2, x3, y3);
        x3 = x2 - (int)(cap * Math.sin(-fi + Math.PI / 3));
        y3 = y2 + (int)(cap * Math.cos( -fi + Math.PI / 3));
        g.drawLine(x2, y2, x3, y3);
    }

    /**
     * Origin and scale are only computed here, so update() relies on paint() having run first.
     */
    public void paint(Graphics g) {
        origenEscalas(g);
        dibujarVarilla(g);
    }

    //
    // --------------------
    // double buffer
    // --------------------
    //

    public void update(Graphics g) {
        Dimension d = getSize();
        // The buffer is rebuilt on first use or whenever the canvas size changes. The null check
        // comes first because dim is unset until then.
        if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
            //img y gBuffer se actualizan, si cambia el tamaño de la ventana del applet
            dim = d;
            imag = createImage(d.width, d.height);
            gBuffer = imag.getGraphics();
        }
        //Borrado de la imagen previa
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0, 0, d.width, d.height);
        //Contenido de la nueva imagen
        dispositivo(gBuffer);
        //Dibuja la nueva imag desde el buffer
        g.drawImage(imag, 0, 0, null);
    }
    //
    // fin del Canvas
    //
}
