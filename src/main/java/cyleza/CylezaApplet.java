/*
 * Builds an applet that draws the curve traced by a point on a small wheel rolling inside or
 * outside a fixed wheel. jbInit reads the size, fills the wheel choices, lays out the controls and
 * starts the Hilo thread. The button handlers pass the chosen radii, side and point distance to
 * MiCanvas through setNuevo and send numbered messages to the Hilo. The field bPausa keeps the
 * Pausa button's label in step with the moving or stopped state.
 */
package cyleza;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class CylezaApplet extends Applet {
    Panel bevelPanel1 = new Panel();
    Panel bevelPanel2 = new Panel();
    Panel bevelPanel3 = new Panel();
    Panel bevelPanel4 = new Panel();
    Button btnEmpieza = new Button();
    Button btnPausa = new Button();
    Button btnPaso = new Button();
    Label label1 = new Label();
    Choice chPeque = new Choice();
    Label label2 = new Label();
    Choice chGrande = new Choice();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    Checkbox chkInterior = new Checkbox();
    Checkbox chkExterior = new Checkbox();
    CheckboxGroup grupo = new CheckboxGroup();
    Panel bevelPanel5 = new Panel();
    Panel bevelPanel6 = new Panel();
    Panel bevelPanel7 = new Panel();
    Panel bevelPanel8 = new Panel();
    Scrollbar sbPunto = new Scrollbar();
    TextField textPunto = new TextField();
    FlowLayout flowLayout4 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    Label label3 = new Label();
    Panel bevelPanel9 = new Panel();
    Panel bevelPanel10 = new Panel();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    FlowLayout flowLayout5 = new FlowLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    MiCanvas canvas;
    Hilo hilo;
    /**
     * True while the motion runs, so the next Pausa press stops it. It is false after a pause or a
     * single step.
     */
    boolean bPausa = false;

    /**
     * The entries line up by index with the items of chGrande and chPeque, because the loops in
     * jbInit add them in the same order. The handlers turn a selected index back into a size
     * through these arrays.
     */
    static final int[] grande = {96,105,144,150};
    static final int[] peque = {24,30,32,40,45,48,52,56,60,63,72,80,84,96};

    //Construir el Applet
    public CylezaApplet() {
    }

    //Inicializar el applet
    public void init() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    // Al descargar el applet termina el hilo, que si no sigue vivo y lo retiene
    public void destroy() {
        // The thread is interrupted here because otherwise it stays alive after the applet is
        // unloaded.
        hilo.interrupt();
    }

    //Inicialización del Applet
    private void jbInit() throws Exception {
		//Lee anchura y altura de los parámetros del applet
		int ancho = Integer.parseInt(this.getParameter("WIDTH"));
		// Missing or non-numeric WIDTH or HEIGHT parameters make parseInt throw, and init only
		// prints that exception.
		int alto = Integer.parseInt(this.getParameter("HEIGHT"));
		this.setSize(new Dimension(ancho, alto));
		//Crea Hilo
		hilo = new Hilo(this);
		//Crea Canvas
		canvas = new MiCanvas(this);
		bevelPanel1.setBackground(Color.lightGray);
		//Puebla los DropDowns
		for (int i=0; i<grande.length; i++)
			chGrande.addItem(String.valueOf(grande[i]));
		for (int i=0; i<peque.length; i++)
			chPeque.addItem(String.valueOf(peque[i]));
		//Marca seleccionado el 144
		chGrande.select(2);
		//Marca seleccionado el 48
		chPeque.select(5);
		//El máximo valor para el punto del scrollbar es "peque"
		int nPeque = peque[chPeque.getSelectedIndex()];
		// An AWT scrollbar can only reach maximum minus its visible amount, so adding the visible
		// amount lets the value go up to exactly nPeque (48 at start).
		sbPunto.setMaximum(nPeque + sbPunto.getVisibleAmount());
		sbPunto.setOrientation(Scrollbar.HORIZONTAL);
		sbPunto.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				sbPunto_adjustmentValueChanged(e);
			}
		});
		//Checkboxes conectados a un grupo
		chkInterior.setCheckboxGroup(grupo);
		chkExterior.setCheckboxGroup(grupo);
		// Interior is checked at start, which later gives signo = -1.
		grupo.setSelectedCheckbox(chkInterior);
		
		bevelPanel6.setLayout(borderLayout2);
		bevelPanel5.setLayout(borderLayout1);
		bevelPanel8.setLayout(borderLayout3);
		bevelPanel7.setLayout(flowLayout4);
		textPunto.setText("0");
		textPunto.setColumns(3);
		flowLayout4.setAlignment(FlowLayout.RIGHT);
		flowLayout4.setVgap(1);
		label3.setText("Punto (móvil)");
		bevelPanel9.setBackground(Color.gray);
		bevelPanel10.setLayout(flowLayout5);
		flowLayout3.setVgap(1);
		flowLayout5.setVgap(1);
		bevelPanel9.setLayout(flowLayout3);
		bevelPanel1.setLayout(borderLayout5);
		bevelPanel4.setBackground(Color.lightGray);
		bevelPanel4.setLayout(borderLayout6);
		bevelPanel3.setLayout(flowLayout2);
		bevelPanel2.setLayout(flowLayout1);
		//Acción botones
		Accion accion = new Accion(this);
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		btnEmpieza.setLabel("Empieza");
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		label1.setText("Rueda fija");
		chPeque.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chPeque_itemStateChanged(e);
			}
		});
		label2.setText("Rueda móvil");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setVgap(1);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		flowLayout2.setVgap(1);
		chkInterior.setLabel("Interior");
		chkExterior.setLabel("Exterior");
		this.setLayout(borderLayout4);
		this.add(bevelPanel1, BorderLayout.SOUTH);
		bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
		bevelPanel9.add(btnEmpieza, null);
		bevelPanel4.add(bevelPanel10, BorderLayout.CENTER);
		bevelPanel10.add(chkExterior, null);
		bevelPanel10.add(chkInterior, null);
		bevelPanel4.add(bevelPanel9, BorderLayout.SOUTH);
		bevelPanel9.add(btnPausa, null);
		bevelPanel9.add(btnPaso, null);
		bevelPanel1.add(bevelPanel5, BorderLayout.WEST);
		bevelPanel5.add(bevelPanel2, BorderLayout.NORTH);
		bevelPanel2.add(label2, null);
		bevelPanel2.add(chPeque, null);
		bevelPanel5.add(bevelPanel3, BorderLayout.CENTER);
		bevelPanel3.add(label1, null);
		bevelPanel3.add(chGrande, null);
		bevelPanel1.add(bevelPanel6, BorderLayout.CENTER);
		bevelPanel6.add(bevelPanel7, BorderLayout.NORTH);
		bevelPanel7.add(label3, null);
		bevelPanel7.add(textPunto, null);
		bevelPanel6.add(bevelPanel8, BorderLayout.CENTER);
		bevelPanel8.add(sbPunto, BorderLayout.CENTER);
		this.add(canvas, BorderLayout.CENTER);
		textPunto.setEditable(false);
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		// The thread is started only after every component is added to the layout.
		hilo.start();
		//Cuando acaba la inicialización
		sbPunto.setValue(48);
		textPunto.setText("48");
	}
	//Obtener información sobre el applet
	public String getAppletInfo() {
		return "(C) Autor Ejemplo. Universidad de Ejemplo (España)";
	}

	void btnEmpieza_actionPerformed(ActionEvent e) {
		//habilitar botones PAUSA y PASO
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		//inicializar nomenclaturas
		btnPausa.setLabel("  Pausa  ");
		bPausa = true;	//indicador de PAUSA
		//Inicializar Canvas con los valores del dispositivo
		int nGrande = grande[chGrande.getSelectedIndex()];
		int nPeque = peque[chPeque.getSelectedIndex()];
		// Exterior gives +1 and Interior gives -1. MiCanvas places the small centre at nGrande +
		// signo*nPeque, for example 144 - 48 = 96 for an inner wheel.
		int signo = (grupo.getSelectedCheckbox() == chkExterior) ? 1 : -1;
		int nPunto = sbPunto.getValue();
		// setNuevo clears the traced polygon, resets the angle to 0 and sets vueltas = nPeque /
		// gcd(nPeque, nGrande). For 48 and 144 the gcd is 48, which gives 1 turn. For 45 and 144
		// the gcd is 9, which gives 5 turns.
		canvas.setNuevo(nGrande, nPeque, signo, nPunto);
		// The message is sent only after the canvas holds the new values. Message 2 is also what
		// Continua sends.
		hilo.putMsg(2);
	}
	void btnPausa_actionPerformed(ActionEvent e) {
		// Message 0 is sent here on pause. MiCanvas.mover also sends it when the curve closes, but
		// that path leaves bPausa true.
		if (bPausa) {
			//Usuario pide una pausa del movimiento
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa = false;
		} else {
			//Usurio pide continuar movimiento
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);
			bPausa = true;
		}
	}
	void btnPaso_actionPerformed(ActionEvent e) {
		//Usuario pulsa botón PASO
		hilo.putMsg(1);
		// After a step the label shows Continua and bPausa is false, so the next Pausa press sends
		// 2.
		btnPausa.setLabel("Continua");
		bPausa = false;	//indicador pausa del movimiento
	}
	void sbPunto_adjustmentValueChanged(AdjustmentEvent e) {
		//El ajuste del punto es independiente de todo
		int nPunto = sbPunto.getValue();
		// Only the text field follows the scrollbar. The canvas reads the point distance only in
		// btnEmpieza_actionPerformed, so a move during a run does not change the curve until
		// Empieza is pressed again.
		textPunto.setText(String.valueOf(nPunto));
	}
	//Actualiza el máximo y el valor del scrollbar del punto según la rueda móvil
	void chPeque_itemStateChanged(ItemEvent e) {
		int nPeque = peque[chPeque.getSelectedIndex()];
		sbPunto.setMaximum(nPeque + sbPunto.getVisibleAmount());
		// The point is put back on the new small wheel's rim, and the maximum is widened in the
		// same way as in jbInit.
		sbPunto.setValue(nPeque);
		textPunto.setText(String.valueOf(nPeque));
	}
}
