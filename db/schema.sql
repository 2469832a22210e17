-- sysgrif: tables, views and functions (PostgreSQL). Loaded by db/setup.sh before data.sql.
-- Tables first, then views and functions: a view may read any table.

-- crypt()/gen_salt(): the users' passwords are kept as bcrypt hashes
create extension if not exists pgcrypto;

-- ======================================================================== tables

-- caja: cajas/bancos, cajas por usuario, conceptos (motivos), movimientos de caja (aperturas)
create table tbl_cajabanco (
    id_cajabanco serial primary key,
    descripcion varchar(100) not null,
    caja_banco boolean not null default false,
    id_sucursal integer not null default 1,
    id_moneda integer not null default 1,
    id_estado integer not null default 1
);
create table tbl_usuariocaja (
    id_usuariocaja serial primary key,
    id_usuario varchar(20) not null,
    id_cajabanco integer not null,
    predeterminado boolean not null default false,
    id_estado integer not null default 1
);
create table tbl_concepto (
    id_concepto varchar(10) primary key,
    descripcion varchar(100) not null,
    tipo varchar(20),
    id_estado integer not null default 1
);
create table tbl_movcaja (
    id_movcaja serial primary key,
    id_sucursal integer,
    id_caja_origen integer,
    id_caja_destino integer,
    id_vendedor varchar(20),
    id_facturacion integer,
    serie varchar(10),
    numero varchar(20),
    fecha timestamp,
    descargo boolean default false,
    imp_mora numeric(14,2) default 0,
    imp_movimiento numeric(14,2) default 0,
    imp_recibido numeric(14,2) default 0,
    imp_vuelto numeric(14,2) default 0,
    glosa varchar(200),
    id_comprobante integer,
    id_moneda integer,
    id_tipocambio integer,
    id_sucursal_mov integer,
    id_usuario varchar(20),
    doc_referencia varchar(50),
    id_estado integer default 1,
    id_tranzaccion varchar(4),
    id_turno integer,
    id_formapago varchar(4),
    nro_operacion varchar(50),
    id_tarjeta integer,
    id_detmovpago integer,
    apertura boolean default false,
    id_personaingdiv varchar(20),
    id_concepto varchar(10),
    fecha_registro timestamp default now()
);

-- objetivos de venta
create table tbl_tipoobjetivo (
    id_tipoobjetivo serial primary key,
    descripcion varchar(60) not null,
    id_estado integer not null default 1
);
create table tbl_periodo (
    id_periodo serial primary key,
    descripcion varchar(20) not null,
    id_estado integer not null default 1
);
create table tbl_objetivoventa (
    id_objetivo serial primary key,
    id_vendedor varchar(20) not null,
    id_periodo integer,
    id_mes integer,
    id_tipoobjetivo integer,
    id_tipoventa integer,
    importe numeric(14,2) not null default 0,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);

-- vales de consumo
create table tbl_valeconsumo (
    id_vale serial,
    id_sucursal integer not null default 1,
    id_comprobante integer,
    serie varchar(10),
    numero varchar(20),
    fec_emision timestamp not null default now(),
    id_concepto varchar(10),
    id_cliente varchar(20),
    id_direccion integer,
    id_moneda integer default 1,
    id_vendedor varchar(20),
    id_tipoventa integer,
    imp_vale numeric(14,2) not null default 0,
    imp_facturado numeric(14,2) not null default 0,
    glosa varchar(200),
    id_usuario varchar(20),
    id_estado integer not null default 1,
    primary key (id_vale, id_sucursal)
);
create table tbl_detvaleconsumo (
    id_detvale serial primary key,
    id_vale integer not null,
    id_sucursal_vale integer not null,
    item integer,
    id_producto varchar(20),
    id_unidad integer,
    id_lista integer default 1,
    cantidad numeric(14,2) not null default 0,
    precio numeric(14,2) not null default 0,
    dscto numeric(14,2) not null default 0,
    total numeric(14,2) not null default 0,
    cantidad_facturada numeric(14,2) not null default 0,
    id_estado integer not null default 1
);

-- maestros simples: cargos, centros de costo, colores, grados de estudio, lugares de trabajo, origenes,
-- profesiones, sistemas privados de pensiones, unidades de transporte
create table tbl_cargo (
    id_cargo serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_centrocostos (
    id_centrocostos serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_color (
    id_color serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_gradoestudios (
    id_gradoestudios serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_lugartrabajo (
    id_lugartrabajo serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_profesion (
    id_profesion serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_sistemaprivpens (
    id_sistemaprivpens serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_origen (
    id_origen serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    comentario text,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_unidadtransporte (
    id_unidadtransporte serial primary key,
    modelo varchar(60),
    marca varchar(60),
    placa varchar(20),
    capacidad numeric(14,2) default 0,
    color varchar(40),
    id_estado integer not null default 1,
    id_sucursal integer,
    ruc varchar(20),
    razon_social varchar(150),
    direccion varchar(200),
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);

-- core: estados, empresa, sucursal, personas, usuarios, monedas, igv, tipo de cambio, comprobantes,
-- series, parametros, tipos de venta/operacion, meses, tiempos, tranzacciones, almacenes, productos, unidades, precios,
-- stock. Maestros que graban los dialogos de mantenimiento (tbl_moneda, tbl_comprobante, tbl_tipoventa, tbl_operacion,
-- tbl_unidad, tbl_turno): id_<x> serial, descripcion, desc_corta, id_estado, id_usuario, fecha_registro (+ sus extras).
create table tbl_estado (
    id_estado integer primary key,
    descripcion varchar(30) not null
);
create table tbl_empresa (
    id_empresa serial primary key,
    razon_social varchar(150) not null,
    nombre_comercial varchar(150),
    ruc varchar(11) not null,
    direccion varchar(200),
    telefono varchar(30),
    email varchar(100),
    emisor_electronico boolean not null default false,
    id_estado integer not null default 1
);
create table tbl_sucursal (
    id_sucursal serial primary key,
    id_empresa integer not null default 1,
    nombre varchar(100) not null,
    direccion varchar(200),
    telefono varchar(30),
    id_estado integer not null default 1
);
create sequence tbl_persona_seq;
create table tbl_persona (
    id_persona varchar(20) primary key default nextval('tbl_persona_seq')::text,
    id_tipodocumento integer not null default 1,
    doc_persona varchar(20) not null,
    nombres varchar(100),
    ape_paterno varchar(60),
    ape_materno varchar(60),
    nombre_razon varchar(200) not null,
    razon_comercial varchar(200),
    direccion varchar(200),
    telefono varchar(30),
    celular varchar(30),
    email varchar(100),
    sexo varchar(1),
    fecha_nacimiento date,
    cliente boolean not null default false,
    empleado boolean not null default false,
    proveedor boolean not null default false,
    confidencial boolean not null default false,
    no_apto boolean not null default false,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_turno (
    id_turno serial primary key,
    descripcion varchar(50) not null,
    hora_inicio varchar(20),
    hora_fin varchar(30),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_usuario (
    id_usuario varchar(20) primary key,
    usuario varchar(30) not null unique,
    clave varchar(60) not null,
    id_persona varchar(20) not null,
    id_empresa integer not null default 1,
    id_sucursal integer not null default 1,
    id_almacen integer not null default 1,
    id_turno integer not null default 1,
    lista_precio integer not null default 1,
    serie_pedido varchar(10),
    modifica_precio boolean not null default false,
    autoriza_credito boolean not null default false,
    clave_credito varchar(60),
    id_estado integer not null default 1,
    fecha_registro timestamp default now()
);
create table tbl_usuario_sucursal (
    id_usuario varchar(20) not null,
    id_sucursal integer not null,
    predeterminado boolean not null default false,
    id_estado integer not null default 1,
    primary key (id_usuario, id_sucursal)
);
create table tbl_usuario_almacen (
    id_usuario varchar(20) not null,
    id_almacen integer not null,
    predeterminado boolean not null default false,
    id_estado integer not null default 1,
    primary key (id_usuario, id_almacen)
);
create table tbl_series_usuario (
    id_seriesusuario serial primary key,
    id_usuario varchar(20) not null,
    id_proceso integer not null,
    id_comprobante integer not null,
    serie varchar(10) not null,
    predeterminado boolean not null default false,
    id_estado integer not null default 1
);
create table tbl_moneda (
    id_moneda serial primary key,
    descripcion varchar(30) not null,
    desc_corta varchar(5),
    predeterminado boolean not null default false,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_igv (
    id_igv serial primary key,
    porcentaje numeric(6,2) not null,
    fecha date not null default current_date,
    id_estado integer not null default 1
);
create table tbl_tipocambio (
    id_tipocambio serial primary key,
    fecha date not null default current_date,
    compra numeric(10,4) not null,
    venta numeric(10,4) not null,
    id_estado integer not null default 1
);
create table tbl_comprobante (
    id_comprobante serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(5) not null,
    codigo_sunat varchar(5),
    prefix varchar(1),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_tranzaccion (
    id_tranzaccion varchar(4) primary key,
    descripcion_larga varchar(100) not null,
    descripcion_corta varchar(20),
    modulo varchar(10),
    id_estado integer not null default 1
);
create table tbl_configseries (
    id_configseries serial primary key,
    id_empresa integer not null default 1,
    id_sucursal integer not null default 1,
    id_comprobante integer not null,
    id_tranzaccion varchar(4) not null default '20',
    serie varchar(10) not null,
    numero integer not null default 0,
    numero_ini integer not null default 1,
    numero_fin integer not null default 9999999,
    impresora varchar(100),
    plantilla varchar(200),
    serie_impresora varchar(50),
    serie_electronica boolean not null default false,
    imp_directa boolean not null default false,
    plantilla_generica boolean not null default false,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_parametros (
    id_parametro serial primary key,
    id_flagconfig integer not null,
    id_sucursal integer not null default 1,
    nombre varchar(100) not null,
    valor varchar(100),
    operacion boolean not null default false,
    id_estado integer not null default 1
);
create table tbl_tipoventa (
    id_tipoventa serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_operacion (
    id_operacion serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_mes (
    id_mes integer primary key,
    descripcion varchar(20) not null
);
create table tbl_tiempoentrega (
    id_tiempo serial primary key,
    descripcion varchar(60) not null,
    id_estado integer not null default 1
);
create table tbl_tiempovalides (
    id_valides serial primary key,
    descripcion varchar(60) not null,
    id_estado integer not null default 1
);
create table tbl_almacen (
    id_almacen serial primary key,
    id_empresa integer not null default 1,
    id_sucursal integer not null default 1,
    descripcion varchar(100) not null,
    direccion varchar(200),
    id_estado integer not null default 1
);
create table tbl_unidad (
    id_unidad serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    cantidad numeric(14,4) not null default 1,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_producto (
    id_producto varchar(20) primary key,
    descripcion varchar(200) not null,
    presentacion varchar(100),
    id_unidad integer not null default 1,
    id_marca integer,
    id_familia integer,
    id_modelo integer,
    igv numeric(6,2) not null default 18.00,
    controla_stock boolean not null default true,
    costo numeric(14,4) not null default 0,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_precios (
    id_precio serial primary key,
    id_producto varchar(20) not null,
    id_unidadventa integer not null,
    id_listaprecio integer not null default 1,
    val_unidad numeric(14,4) not null default 1,
    unidad_inventario boolean not null default false,
    predeterminado boolean not null default false,
    coste numeric(14,4) not null default 0,
    precio1 numeric(14,4) not null default 0,
    precio2 numeric(14,4) not null default 0,
    precio3 numeric(14,4) not null default 0,
    precio4 numeric(14,4) not null default 0,
    val_minimo_venta numeric(14,4) not null default 0,
    id_estado integer not null default 1
);
create table tbl_stock (
    id_producto varchar(20) not null,
    id_almacen integer not null,
    stock numeric(14,4) not null default 0,
    primary key (id_producto, id_almacen)
);

-- guias de remision ventas / transportista: cabecera (transportista=true: guia del transportista) y lineas
create table tbl_guiaremision (
    id_guia serial,
    id_sucursal integer not null default 1,
    transportista boolean not null default false,
    id_movimiento varchar(20),
    id_comprobante integer,
    serie varchar(10),
    numero varchar(20),
    id_almorigen integer,
    id_tranzaccion varchar(4) default '20',
    fecha timestamp not null default now(),
    doc_referencia varchar(50),
    id_motivo integer,
    direc_partida varchar(200),
    direc_llegada varchar(200),
    fec_initraslado timestamp,
    imp_bruto numeric(14,2) not null default 0,
    imp_dscto numeric(14,2) not null default 0,
    imp_igv numeric(14,2) not null default 0,
    valor_venta numeric(14,2) not null default 0,
    imp_neto numeric(14,2) not null default 0,
    glosa varchar(300),
    id_dirclientprov integer,
    id_clientprov varchar(20),
    dni_cliente varchar(20),
    nomape_cliente varchar(200),
    direccion_cliente varchar(200),
    id_transportista integer,
    id_unidadtransporte integer,
    placatransporte varchar(20),
    nrocostinscrip varchar(50),
    id_igv integer,
    id_tipocambio integer,
    id_tipoventa integer,
    id_moneda integer,
    id_operacion integer,
    id_vendedor varchar(20),
    id_facturacion integer not null default 0,
    id_sucursalfac integer not null default 0,
    id_guiaref integer not null default 0,
    id_sucursalref integer not null default 0,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    estado_sunat boolean,
    codigo_sunat varchar(10),
    mensaje_sunat varchar(500),
    ticket_sunat varchar(100),
    digest_value varchar(200),
    signature_value text,
    fecha_registro timestamp default now(),
    primary key (id_guia, id_sucursal)
);
create table tbl_detguiaremision (
    id_detguia serial primary key,
    id_guia integer not null,
    id_sucursal integer not null,
    item integer not null,
    tipo varchar(20),
    id_producto varchar(20),
    id_almacen integer,
    descripcion varchar(300),
    unidad varchar(50),
    cantidad numeric(14,4) not null default 0,
    lista integer,
    precio numeric(14,4) not null default 0,
    dscto numeric(14,2) not null default 0,
    total numeric(14,2) not null default 0,
    id_unidad integer,
    id_lista integer,
    id_inventario integer,
    id_unidadventa integer,
    valunidad_venta numeric(14,4),
    ancho numeric(14,4) default 0,
    largo numeric(14,4) default 0,
    id_estado integer not null default 1
);

-- mantenimiento: ubigeos, zonas/sectores, direcciones, telefonos, estado civil, colaboradores, comisiones,
-- marcas/familias, modelos, lotes, transportistas
create table tbl_ubigeo (
    id_ubigeo varchar(6) primary key,
    departamento varchar(60) not null,
    provincia varchar(60) not null,
    distrito varchar(60) not null
);
create table tbl_zona (
    id_zona serial primary key,
    descripcion varchar(100) not null,
    id_estado integer not null default 1
);
create table tbl_sector (
    id_sector serial primary key,
    id_zona integer not null,
    descripcion varchar(100) not null,
    id_ubigeo varchar(6),
    id_estado integer not null default 1
);
create table tbl_direccion (
    id_direccion serial primary key,
    id_persona varchar(20) not null,
    direccion varchar(200) not null,
    id_sector integer,
    referencia varchar(200),
    id_estado integer not null default 1,
    fecha_registro timestamp default now()
);
create table tbl_tipotelefono (
    id_tipotelefono serial primary key,
    descripcion varchar(60) not null,
    abreviatura varchar(20) not null,
    id_estado integer not null default 1
);
create table tbl_telefono (
    id_telefono serial primary key,
    id_persona varchar(20) not null,
    numero varchar(30) not null,
    id_tipotelefono integer not null,
    predeterminado boolean not null default false,
    id_estado integer not null default 1
);
create table tbl_estadocivil (
    id_estadocivil serial primary key,
    descripcion varchar(60) not null
);
create table tbl_empleado (
    id_persona varchar(20) primary key,
    id_estadocivil integer,
    paginaweb varchar(100),
    lugar_nacim varchar(100),
    id_profesion integer,
    id_cargo integer,
    id_lugartrabajo integer,
    id_centrocostos integer,
    id_gradoestudios integer,
    id_sistemapp integer,
    carnet_essalud varchar(30),
    carnet_afp varchar(30),
    cod_barras varchar(30),
    fecha_ing timestamp,
    fecha_reing timestamp,
    fecha_cese timestamp,
    nro_hijos integer not null default 0,
    carga_familiar varchar(30),
    nro_cuenta varchar(30),
    clave_asistencia varchar(30),
    situacion_laboral boolean not null default false,
    comision_vcontado numeric(8,2) not null default 0,
    comision_vcredito numeric(8,2) not null default 0,
    comision_cobranza numeric(8,2) not null default 0,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_tipocomision (
    id_tipocomision serial primary key,
    descripcion varchar(100) not null,
    id_estado integer not null default 1
);
create table tbl_comisionporcent (
    id_comisionporcent serial primary key,
    id_tipocomision integer not null,
    id_tipoventa integer,
    nombre varchar(100) not null,
    porcentaje numeric(8,2) not null default 0,
    fecha_inicio date,
    fecha_fin date,
    id_estado integer not null default 1
);
create table tbl_comisionpersona (
    id_comicpersona serial primary key,
    id_persona varchar(20) not null,
    id_tipocomision integer not null,
    tipo_venta varchar(100),
    nombre varchar(100),
    porcentaje numeric(8,2) not null default 0,
    fecha_inicio date,
    fecha_fin date,
    id_estado integer not null default 1,
    fecha_registro timestamp default now()
);
create table tbl_familia (
    id_familia serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(50),
    id_estado integer not null default 1
);
create table tbl_marca (
    id_marca serial primary key,
    descripcion varchar(100) not null,
    desc_corta varchar(60),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_marcafamilia (
    id_marca integer not null,
    id_familia integer not null,
    id_estado integer not null default 1,
    primary key (id_marca, id_familia)
);
create table tbl_modelo (
    id_modelo serial primary key,
    descripcion_larga varchar(100) not null,
    descripcion_corta varchar(3),
    id_marca integer,
    versions varchar(60),
    potencia_motor varchar(60),
    combustible1 varchar(60),
    combustible2 varchar(60),
    carroceria varchar(60),
    formula_rodante varchar(60),
    nro_ruedas varchar(20),
    traccion varchar(60),
    nro_ejes varchar(20),
    dist_entre_ejes varchar(20),
    longitud varchar(20),
    ancho varchar(20),
    altura varchar(20),
    nro_puertas varchar(20),
    peso_bruto varchar(20),
    peso_neto varchar(20),
    carga_util varchar(20),
    nro_asientos varchar(20),
    nro_pasajeros varchar(20),
    nro_cilindros varchar(20),
    cilindrada varchar(20),
    codigo_cayman varchar(60),
    tiempo_garantia varchar(60),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_lote (
    id_lote serial primary key,
    id_sucursal integer not null default 1,
    id_almacen integer not null,
    nro_lote varchar(50) not null,
    stock numeric(14,4) not null default 0,
    stock_inicial numeric(14,4) not null default 0,
    costo_inicial numeric(14,4) not null default 0,
    valor_inicial numeric(14,4) not null default 0,
    cantidad numeric(14,4) not null default 0,
    fecha timestamp,
    fecha_vencimiento timestamp,
    id_producto varchar(20) not null,
    id_unimed integer,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_transportista (
    id_transportista serial primary key,
    id_sucursal integer not null default 1,
    id_unidadtransporte integer not null,
    id_colaborador varchar(20) not null,
    nro_licencia varchar(30) not null,
    nro_constancia varchar(30),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);

-- ventas: cotizaciones y pre-ventas (una cabecera y un detalle para ambas), composicion de items, retazos
create table tbl_cotizapreventa (
    id_cotizapreventa serial,
    id_sucursal integer not null default 1,
    id_comprobante integer,
    id_tranzaccion varchar(4) default '20',
    serie varchar(10),
    numero varchar(20),
    fecha timestamp not null default now(),
    fecvalido_hasta timestamp,
    imp_bruto numeric(14,2) not null default 0,
    imp_dscto numeric(14,2) not null default 0,
    valor_venta numeric(14,2) not null default 0,
    imp_igv numeric(14,2) not null default 0,
    imp_total numeric(14,2) not null default 0,
    redondeo numeric(14,2) not null default 0,
    cotizacion boolean not null default false,
    preventa boolean not null default false,
    id_estado integer not null default 1,
    id_direccion integer,
    id_cliente varchar(20),
    id_usuario varchar(20),
    id_tipoventa integer,
    id_valides integer,
    id_tiempo integer,
    glosa varchar(300),
    id_igv integer,
    id_tipocambio integer,
    id_moneda integer,
    id_operacion integer,
    id_vendedor varchar(20),
    atencion_para varchar(200),
    id_cotizacion integer,
    id_sucursalcotizacion integer,
    dni_cliente varchar(20),
    nomape_cliente varchar(200),
    direccion_cliente varchar(300),
    bloquear_encaja boolean not null default false,
    fecha_registro timestamp default now(),
    primary key (id_cotizapreventa, id_sucursal)
);
create table tbl_detcotizapreventa (
    id_detcotizapreventa serial primary key,
    id_cotizapreventa integer not null,
    id_sucursal integer not null,
    item integer,
    tipo varchar(20),
    id_producto varchar(20),
    id_almacen integer,
    descripcion varchar(500),
    unidad varchar(50),
    cantidad numeric(14,4) not null default 0,
    lista integer,
    precio numeric(14,4) not null default 0,
    porc_dscto numeric(8,2) not null default 0,
    total numeric(14,2) not null default 0,
    id_unidad integer,
    id_lista integer,
    subtotal numeric(14,2) not null default 0,
    porcentigv numeric(6,2) not null default 0,
    imp_bruto numeric(14,2) not null default 0,
    cantidad_edita numeric(14,4) not null default 0,
    controla_stock boolean not null default false,
    costo numeric(14,4) not null default 0,
    id_estado integer not null default 1,
    val_unidad numeric(14,4) not null default 1,
    val_minimo numeric(14,4) not null default 0,
    imp_igv numeric(14,2) not null default 0,
    imp_dscto numeric(14,2) not null default 0,
    id_unidadventa integer,
    valunidad_venta numeric(14,4) not null default 1,
    ancho varchar(30) not null default '0',
    largo varchar(30) not null default '0',
    cantidad_atendida numeric(14,4) not null default 0
);
create table tbl_cotizacomposicion (
    id_composicion serial primary key,
    id_cotizapreventa integer not null,
    id_sucursal integer not null,
    item integer,
    id_producto varchar(20),
    cantidad numeric(14,4) not null default 0,
    costo numeric(14,4) not null default 0,
    id_unidad integer,
    id_lista integer,
    id_productocp varchar(20),
    id_estado integer not null default 1
);
create table tbl_retazo (
    id_retazo serial primary key,
    id_producto varchar(20) not null,
    id_almacen integer not null,
    ancho numeric(14,2) not null,
    alto numeric(14,2) not null,
    cantidad numeric(14,2) not null default 1,
    id_estado integer not null default 1
);

-- facturacion: documentos de venta y sus lineas, formas de pago de un cobro (el cobro va en tbl_movcaja),
-- creditos y sus cuotas
create table tbl_facturacion (
    id_facturacion serial primary key,
    id_sucursal integer not null default 1,
    id_comprobante integer not null,
    serie varchar(10) not null,
    numero varchar(20) not null,
    fecha_venta timestamp not null default now(),
    id_cliente varchar(20),
    id_direccion bigint,
    dni_cliente varchar(20),
    nomape_cliente varchar(200),
    direccion_cliente varchar(200),
    id_vendedor varchar(20),
    id_moneda integer,
    id_tipoventa integer,
    id_tipocambio integer,
    id_igv integer,
    id_operacion integer,
    id_tranzaccion varchar(4) default '20',
    imp_bruto numeric(14,2) default 0,
    imp_dscto numeric(14,2) default 0,
    valor_venta numeric(14,2) default 0,
    imp_igv numeric(14,2) default 0,
    imp_redondeo numeric(14,2) default 0,
    imp_total numeric(14,2) default 0,
    imp_neto numeric(14,2) default 0,
    imp_percepcion numeric(14,2) default 0,
    pendiente boolean default false,
    id_cotizapreventa integer,
    id_sucursalpreventa integer,
    id_guias varchar(500),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_detfacturacion (
    id_detfacturacion serial primary key,
    id_facturacion integer not null,
    id_sucursal integer not null,
    item integer,
    id_producto varchar(20),
    id_almacen integer,
    descripcion varchar(300),
    cantidad numeric(14,4) not null default 0,
    id_lista integer,
    precio numeric(14,4) default 0,
    porcent_dscto numeric(8,2) default 0,
    total numeric(14,2) default 0,
    id_unidad integer,
    subtotal numeric(14,2) default 0,
    porcent_igv numeric(6,2) default 0,
    imp_igv numeric(14,2) default 0,
    imp_dscto numeric(14,2) default 0,
    id_unimedventa integer,
    imp_percepcion numeric(14,2) default 0,
    id_estado integer not null default 1
);
create table tbl_detmovcaja (
    id_detmovcaja serial primary key,
    id_movcaja integer not null,
    forma_pago varchar(30),
    importe numeric(14,2) default 0
);
create table tbl_credito (
    id_credito serial primary key,
    id_facturacion integer,
    id_sucursal integer,
    id_cliente varchar(20),
    fec_emision timestamp,
    imp_credito numeric(14,2) default 0,
    imp_amortizacion numeric(14,2) default 0,
    imp_cuota numeric(14,2) default 0,
    nro_cuotas integer,
    intervalo_cuota integer,
    dias_gracia integer,
    id_estado integer not null default 1
);
create table tbl_cuotacredito (
    id_cuota serial primary key,
    id_credito integer not null,
    nro_cuota integer,
    fecha_vencimiento date,
    capital numeric(14,2) default 0,
    interes numeric(14,2) default 0,
    monto_cuota numeric(14,2) default 0,
    saldo numeric(14,2) default 0,
    id_estado integer not null default 1
);

-- compras: estados de la orden de compra, ordenes de compra y sus lineas, documentos de compra (registro)
create table tbl_estadoordencompra (
    id_estado integer primary key,
    descripcion varchar(30) not null
);
create table tbl_ordencompra (
    id_cotizaorden serial primary key,
    id_sucursal integer not null default 1,
    id_comprobante integer not null default 12,
    serie varchar(10) not null,
    numero varchar(20) not null,
    fecha timestamp not null default now(),
    id_proveedor varchar(20) not null,
    fecha_entrega date,
    id_moneda integer not null default 1,
    porcent_igv numeric(6,2) not null default 18,
    valor_compra numeric(14,2) not null default 0,
    imp_igv numeric(14,2) not null default 0,
    imp_total numeric(14,2) not null default 0,
    condicion_pago varchar(100),
    observacion varchar(300),
    id_estado integer not null default 1,
    fecha_estado timestamp,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);
create table tbl_detordencompra (
    id_detordencompra serial primary key,
    id_cotizaorden integer not null,
    item integer not null,
    id_producto varchar(20) not null,
    descripcion varchar(300),
    id_unidad integer,
    cantidad numeric(14,4) not null default 0,
    precio numeric(14,4) not null default 0,
    total numeric(14,2) not null default 0
);
create table tbl_compra (
    id_compra serial primary key,
    id_sucursal integer not null default 1,
    id_comprobante integer not null,
    serie varchar(10) not null,
    numero varchar(20) not null,
    fecha_emision timestamp not null default now(),
    id_proveedor varchar(20) not null,
    id_moneda integer not null default 1,
    tipo_cambio numeric(10,4) not null default 1,
    valor_exonerado numeric(14,2) not null default 0,
    valor_afecto numeric(14,2) not null default 0,
    imp_igv numeric(14,2) not null default 0,
    imp_total numeric(14,2) not null default 0,
    glosa varchar(200),
    id_estado integer not null default 1
);

-- contabilidad: auxiliares, sub diarios (documentos de una tranzaccion) y documentos por auxiliar
create table tbl_auxiliar (
    id_auxiliar serial primary key,
    id_empresa integer not null default 1,
    descripcion varchar(100) not null,
    id_estado integer not null default 1
);
create table tbl_subdiario (
    id_subdiario serial primary key,
    id_auxiliar integer not null,
    descripcion varchar(100) not null,
    id_tranzaccion varchar(4) not null,
    id_estado integer not null default 1
);
create table tbl_auxiliardocumento (
    id_auxiliardocumento serial primary key,
    id_auxiliar integer not null,
    id_comprobante integer not null,
    id_empresa integer not null default 1,
    id_estado integer not null default 1,
    fecha_registro timestamp default now()
);

-- almacen: movimientos de almacen (tipo TR guia de traslado, NS nota de salida, NI nota de ingreso) y kits
create table tbl_cabmovalm (
    id_movimiento serial,
    id_sucursal integer not null default 1,
    tipo varchar(2) not null,
    id_comprobante integer,
    serie varchar(10),
    numero varchar(20),
    id_tranzaccion varchar(4),
    fecha timestamp not null default now(),
    id_almorigen integer,
    id_almdestino integer,
    id_motivo integer,
    direc_partida varchar(200),
    direc_llegada varchar(200),
    fec_initraslado timestamp,
    imp_bruto numeric(14,2) not null default 0,
    imp_dscto numeric(14,2) not null default 0,
    imp_igv numeric(14,2) not null default 0,
    valor_venta numeric(14,2) not null default 0,
    imp_neto numeric(14,2) not null default 0,
    glosa varchar(300),
    id_dirclientprov integer,
    id_clientprov varchar(20),
    id_transportista integer,
    placatransporte varchar(20),
    nrocostinscrip varchar(50),
    id_igv integer,
    id_tipocambio integer,
    id_tipoventa integer,
    id_moneda integer,
    id_vendedor varchar(20),
    id_kit integer,
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now(),
    primary key (id_movimiento, id_sucursal)
);
create table tbl_detmovalm (
    id_detmovalm serial primary key,
    id_movimiento integer not null,
    id_sucursal integer not null,
    item integer not null,
    id_producto varchar(20) not null,
    id_almacen integer,
    descripcion varchar(300),
    unidad varchar(50),
    cantidad numeric(14,4) not null default 0,
    lista integer,
    precio numeric(14,4) not null default 0,
    dscto numeric(14,2) not null default 0,
    total numeric(14,2) not null default 0,
    id_unidad integer,
    id_lista integer,
    id_estado integer not null default 1
);
create table tbl_kit (
    id_kit serial primary key,
    id_sucursal integer not null default 1,
    id_comprobante integer,
    serie varchar(10),
    numero varchar(20),
    id_producto varchar(20) not null,
    descripcion varchar(300),
    id_unidadventa integer,
    cantidad numeric(14,4) not null default 0,
    precio numeric(14,4) not null default 0,
    id_almacen integer,
    id_concepto varchar(10),
    fecha timestamp not null default now(),
    glosa varchar(300),
    id_movsalida integer,
    id_movingreso integer,
    id_moneda integer,
    id_tipocambio integer,
    id_igv integer,
    id_vendedor varchar(20),
    id_estado integer not null default 1,
    id_usuario varchar(20),
    fecha_registro timestamp default now()
);

-- end of tables

-- ======================================================================== views and functions

-- caja y objetivos de venta
create view v_cajabanco as
select c.id_cajabanco, c.descripcion, c.caja_banco, c.id_sucursal, c.id_moneda, c.id_estado
from tbl_cajabanco c where c.id_estado = 1;
create view v_usuariocaja as
select uc.id_cajabanco, c.descripcion as caja, uc.id_usuario, uc.predeterminado, uc.id_estado
from tbl_usuariocaja uc join tbl_cajabanco c on c.id_cajabanco = uc.id_cajabanco
where uc.id_estado = 1;
create view v_concepto as
select id_concepto, descripcion, tipo, id_estado from tbl_concepto where id_estado = 1;
create view v_tipoobjetivo as
select id_tipoobjetivo, descripcion, id_estado from tbl_tipoobjetivo where id_estado = 1;
create view v_periodo as
select id_periodo, descripcion, id_estado from tbl_periodo where id_estado = 1;
create function pivot_objetivos_ventas(p_tipo integer)
returns table (vendedor text, id_vendedor text, ene numeric, feb numeric, mar numeric, abr numeric, may numeric,
               jun numeric, jul numeric, ago numeric, sep numeric, oct numeric, nov numeric, dic numeric) as $$
select coalesce(p.nombre_razon, o.id_vendedor)::text, o.id_vendedor::text,
       coalesce(sum(o.importe) filter (where o.id_mes = 1), 0), coalesce(sum(o.importe) filter (where o.id_mes = 2), 0),
       coalesce(sum(o.importe) filter (where o.id_mes = 3), 0), coalesce(sum(o.importe) filter (where o.id_mes = 4), 0),
       coalesce(sum(o.importe) filter (where o.id_mes = 5), 0), coalesce(sum(o.importe) filter (where o.id_mes = 6), 0),
       coalesce(sum(o.importe) filter (where o.id_mes = 7), 0), coalesce(sum(o.importe) filter (where o.id_mes = 8), 0),
       coalesce(sum(o.importe) filter (where o.id_mes = 9), 0), coalesce(sum(o.importe) filter (where o.id_mes = 10), 0),
       coalesce(sum(o.importe) filter (where o.id_mes = 11), 0), coalesce(sum(o.importe) filter (where o.id_mes = 12), 0)
from tbl_objetivoventa o left join tbl_persona p on p.id_persona = o.id_vendedor
where o.id_estado = 1 and o.id_tipoobjetivo = p_tipo
group by o.id_vendedor, p.nombre_razon
order by 1
$$ language sql stable;

-- vales de consumo: vales con importe pendiente de facturar y lineas con su saldo
create view v_valesconsumosinfac as
select v.id_vale, v.fec_emision, coalesce(c.descripcion, '') as concepto, coalesce(v.id_concepto, '') as id_concepto,
       v.imp_vale, v.imp_facturado, v.id_moneda, v.numero, v.imp_vale - v.imp_facturado as imp_pendiente,
       coalesce(m.desc_corta, '') as moneda, v.id_comprobante, coalesce(p.nombre_razon, '') as cliente,
       coalesce(v.id_vendedor, '') as id_vendedor, coalesce(pv.nombre_razon, '') as vendedor,
       coalesce(v.id_usuario, '') as id_usuario, coalesce(v.glosa, '') as glosa, v.id_sucursal, v.serie,
       coalesce(s.nombre, '') as sucursal, v.id_estado, coalesce(e.descripcion, '') as estado, v.id_tipoventa,
       coalesce(tv.descripcion, '') as tipoventa, s.id_empresa, v.serie || '-' || v.numero as vale,
       coalesce(cp.desc_corta, '') as documento, v.fec_emision::date as fecha, v.id_cliente, v.id_direccion,
       coalesce(p.doc_persona, '') as doc_persona, coalesce(p.nombre_razon, '') as nomape_cliente
from tbl_valeconsumo v
left join tbl_concepto c on c.id_concepto = v.id_concepto
left join tbl_moneda m on m.id_moneda = v.id_moneda
left join tbl_persona p on p.id_persona = v.id_cliente
left join tbl_persona pv on pv.id_persona = v.id_vendedor
left join tbl_sucursal s on s.id_sucursal = v.id_sucursal
left join tbl_estado e on e.id_estado = v.id_estado
left join tbl_tipoventa tv on tv.id_tipoventa = v.id_tipoventa
left join tbl_comprobante cp on cp.id_comprobante = v.id_comprobante
where v.id_estado <> 3 and v.imp_vale - v.imp_facturado > 0;
create view v_detvalesconsumo_saldos as
select d.item, d.id_producto, coalesce(pr.descripcion, '') as producto, coalesce(u.desc_corta, '') as unidad, d.cantidad,
       d.id_lista as lp, d.precio, d.dscto, d.total, d.id_unidad, d.id_lista, d.id_estado, d.id_vale,
       d.id_sucursal_vale as id_sucrusal_vale, d.cantidad_facturada, d.cantidad - d.cantidad_facturada as saldo
from tbl_detvaleconsumo d
left join tbl_producto pr on pr.id_producto = d.id_producto
left join tbl_unidad u on u.id_unidad = d.id_unidad
where d.id_estado <> 3
order by d.id_vale, d.item;

-- core: vistas de los cargadores Common/Security/Almacen (columnas en el orden que leen las pantallas)
create view v_listar_estado as
select id_estado, descripcion from tbl_estado;
create view v_empresa as
select id_empresa, razon_social, ruc, direccion, nombre_comercial, telefono, email, emisor_electronico, id_estado
from tbl_empresa;
create view v_sucursal as
select id_sucursal, nombre, id_empresa, direccion, telefono, id_estado from tbl_sucursal;
create view v_moneda as
select id_moneda, descripcion, desc_corta, id_estado, predeterminado from tbl_moneda order by id_moneda;
create view v_igv as
select id_igv, porcentaje, fecha from tbl_igv where id_estado = 1 order by fecha desc, id_igv desc limit 1;
create view v_tcambio as
select id_tipocambio, venta, compra, fecha from tbl_tipocambio where id_estado = 1
order by fecha desc, id_tipocambio desc limit 1;
create view v_comprobante as
select id_comprobante, descripcion, desc_corta as descripcion_corta, id_estado, codigo_sunat, prefix from tbl_comprobante;
create view v_transaccion as
select id_tranzaccion, descripcion_larga, descripcion_corta, modulo, id_estado from tbl_tranzaccion;
create view v_configseries as
select s.id_configseries, s.serie, s.numero, s.impresora, s.plantilla, s.id_comprobante, s.id_tranzaccion, s.id_empresa,
       s.id_sucursal, s.id_estado, s.numero_ini, s.numero_fin, s.serie_impresora, s.serie_electronica, s.imp_directa,
       s.plantilla_generica, c.desc_corta as documento, c.descripcion as comprobante
from tbl_configseries s left join tbl_comprobante c on c.id_comprobante = s.id_comprobante;
create view v_parametros as
select id_parametro, id_flagconfig, id_sucursal, nombre, valor, operacion, id_estado from tbl_parametros;
create view v_tipoventa as
select id_tipoventa, descripcion, desc_corta, id_estado from tbl_tipoventa;
create view v_operacion as
select id_operacion, descripcion, desc_corta, id_estado from tbl_operacion;
create view v_turno as
select id_turno, descripcion, hora_inicio, hora_fin, id_estado from tbl_turno;
create view v_mes as
select id_mes, descripcion from tbl_mes;
create view v_tiempoentrega as
select id_tiempo, descripcion, id_estado from tbl_tiempoentrega;
create view v_tiempovalides as
select id_valides, descripcion, id_estado from tbl_tiempovalides;
create view v_personal as
select id_persona, nombre_razon, doc_persona, id_estado from tbl_persona where empleado;
create view v_usuario as
select u.id_usuario, u.usuario, u.id_persona, p.nombre_razon, u.id_empresa, u.id_sucursal, s.nombre as sucursal,
       u.id_almacen, u.id_turno, u.lista_precio, u.serie_pedido, u.modifica_precio, u.autoriza_credito, u.clave_credito,
       u.id_estado
from tbl_usuario u left join tbl_persona p on p.id_persona = u.id_persona
left join tbl_sucursal s on s.id_sucursal = u.id_sucursal;
create view v_usuario_sucursal as
select id_usuario, id_sucursal, predeterminado, id_estado from tbl_usuario_sucursal;
create view v_usuario_almacen as
select id_usuario, id_almacen, predeterminado, id_estado from tbl_usuario_almacen;
create view v_series_usuario as
select id_seriesusuario, id_usuario, id_proceso, id_comprobante, serie, predeterminado, id_estado from tbl_series_usuario;
create view v_almacen as
select id_almacen, descripcion, id_empresa, id_sucursal, direccion, id_estado from tbl_almacen;
create view v_unidad as
select id_unidad::text as id_unidadventa, descripcion, desc_corta, cantidad, id_estado from tbl_unidad;
create view v_precios as
select p.id_listaprecio, p.id_unidadventa, u.descripcion as unidad, p.val_unidad, p.id_producto, p.unidad_inventario,
       p.coste, p.precio1, p.precio2, p.precio3, p.precio4, p.predeterminado, p.val_minimo_venta, p.id_estado, p.id_precio
from tbl_precios p left join tbl_unidad u on u.id_unidad = p.id_unidadventa;

-- mantenimiento: ubigeos, zonas/sectores, direcciones, telefonos, personas/clientes/colaboradores,
-- maestros de personal, comisiones, marcas/familias, modelos, lotes, transportistas, unidades de transporte, listado de productos
create view v_ubigeo as
select u.id_ubigeo, u.departamento, u.provincia, u.distrito,
       u.departamento || ' - ' || u.provincia || ' - ' || u.distrito as ubigeo
from tbl_ubigeo u;
create view v_zona_sector as
select s.id_sector, s.id_zona, z.descripcion as zona, coalesce(s.id_ubigeo, '') as id_ubigeo, s.descripcion as sector, s.id_estado
from tbl_sector s join tbl_zona z on z.id_zona = s.id_zona;
create view v_direccion as
select d.id_direccion, d.direccion, coalesce(d.id_sector, 0) as id_sector, d.id_persona, coalesce(d.referencia, '') as referencia,
       d.id_estado, coalesce(zs.zona, '') as zona, coalesce(u.distrito, '') as distrito, coalesce(u.ubigeo, '') as ubigeo,
       coalesce(zs.sector, '') as ruta, coalesce(zs.id_ubigeo, '') as id_ubigeo
from tbl_direccion d
left join v_zona_sector zs on zs.id_sector = d.id_sector
left join v_ubigeo u on u.id_ubigeo = zs.id_ubigeo;
create view v_tipo_telefono as
select t.id_tipotelefono, t.descripcion, t.abreviatura, t.id_estado from tbl_tipotelefono t where t.id_estado = 1;
create view v_telefono as
select t.id_telefono, t.numero, t.id_tipotelefono, tt.abreviatura as tipo, t.id_persona, tt.descripcion, t.predeterminado, t.id_estado
from tbl_telefono t join tbl_tipotelefono tt on tt.id_tipotelefono = t.id_tipotelefono;
create view v_estadocivil as
select e.id_estadocivil, e.descripcion from tbl_estadocivil e;
create view v_persona as
select p.id_persona, p.doc_persona, p.nombre_razon, coalesce(p.razon_comercial, '') as razon_comercial, p.id_tipodocumento,
       coalesce(p.direccion, '') as direccion, coalesce(p.telefono, '') as telefono, coalesce(p.celular, '') as celular,
       coalesce(p.email, '') as email, coalesce(p.sexo, '') as sexo, p.confidencial, p.no_apto, p.cliente, p.empleado, p.proveedor,
       coalesce(p.nombres, '') as nombres, coalesce(p.ape_paterno, '') as ape_paterno, coalesce(p.ape_materno, '') as ape_materno,
       coalesce(es.descripcion, '') as estado, p.id_estado
from tbl_persona p left join tbl_estado es on es.id_estado = p.id_estado;
create view v_cliente as
select p.id_persona as id_cliente, p.nombre_razon, coalesce(p.razon_comercial, '') as razon_comercial, p.doc_persona,
       coalesce(p.direccion, '') as direccion, p.id_estado, p.id_persona
from tbl_persona p where p.cliente;
create view v_empleado as
select p.id_persona, coalesce(p.sexo, '') as sexo, coalesce(p.email, '') as email, coalesce(e.paginaweb, '') as paginaweb,
       coalesce(e.id_estadocivil, 0) as id_estadocivil, coalesce(ec.descripcion, '') as estadocivil, e.id_estado,
       coalesce(es.descripcion, '') as estado, p.fecha_nacimiento::timestamp as fecha_nac, coalesce(e.id_profesion, 0) as id_profesion,
       coalesce(e.id_cargo, 0) as id_cargo, coalesce(e.id_lugartrabajo, 0) as id_lugartrabajo,
       coalesce(e.id_centrocostos, 0) as id_centrocostos, coalesce(e.id_gradoestudios, 0) as id_gradoestudios,
       coalesce(c.descripcion, '') as cargo, coalesce(e.carnet_essalud, '') as carnet_essalud, coalesce(e.carnet_afp, '') as carnet_afp,
       coalesce(e.cod_barras, '') as cod_barras, e.fecha_ing, e.fecha_reing, e.nro_hijos, e.fecha_cese,
       coalesce(e.nro_cuenta, '') as nro_cuenta, coalesce(e.clave_asistencia, '') as clave_asistencia,
       coalesce(e.id_sistemapp, 0) as id_sistemapp, coalesce(e.carga_familiar, '') as carga_familiar, e.situacion_laboral,
       coalesce(p.ape_paterno, '') as apell_paterno, coalesce(p.ape_materno, '') as apell_materno, coalesce(p.nombres, '') as nombres,
       p.doc_persona as dni, coalesce(e.lugar_nacim, '') as lugar_nacim, e.comision_vcontado, e.comision_vcredito, e.comision_cobranza
from tbl_empleado e
join tbl_persona p on p.id_persona = e.id_persona
left join tbl_estadocivil ec on ec.id_estadocivil = e.id_estadocivil
left join tbl_estado es on es.id_estado = e.id_estado
left join tbl_cargo c on c.id_cargo = e.id_cargo;
create view v_cargos as
select id_cargo, descripcion, desc_corta, id_estado from tbl_cargo;
create view v_gradoinstruccion as
select id_gradoestudios, descripcion, desc_corta, id_estado from tbl_gradoestudios;
create view v_profesion as
select id_profesion, descripcion, desc_corta, id_estado from tbl_profesion;
create view v_lugartrabajo as
select id_lugartrabajo, descripcion, desc_corta, id_estado from tbl_lugartrabajo;
create view v_centrocostos as
select id_centrocostos, descripcion, desc_corta, id_estado from tbl_centrocostos;
create view v_sistemaprivpens as
select id_sistemaprivpens as id_sistemapp, descripcion, desc_corta, id_estado from tbl_sistemaprivpens;
create view v_comisionporcent as
select cp.id_tipocomision, coalesce(tv.descripcion, '') as tipo_venta, cp.nombre, cp.porcentaje, cp.fecha_inicio, cp.fecha_fin,
       coalesce(es.descripcion, '') as estado, cp.id_estado, cp.id_comisionporcent, cp.id_tipoventa,
       null::text as c10, null::text as c11, null::text as c12, tc.descripcion as tipocomision
from tbl_comisionporcent cp
join tbl_tipocomision tc on tc.id_tipocomision = cp.id_tipocomision
left join tbl_tipoventa tv on tv.id_tipoventa = cp.id_tipoventa
left join tbl_estado es on es.id_estado = cp.id_estado
where cp.id_estado = 1;
create view v_comision_persona as
select c.id_tipocomision, coalesce(c.tipo_venta, '') as tipo_venta, coalesce(c.nombre, '') as nombre, c.porcentaje, c.fecha_inicio,
       c.fecha_fin, coalesce(es.descripcion, '') as estado, c.id_estado, c.id_persona,
       null::text as c9, null::text as c10, null::text as c11, null::text as c12, null::text as c13, null::text as c14,
       c.id_comicpersona, '2'::text as op
from tbl_comisionpersona c left join tbl_estado es on es.id_estado = c.id_estado;
create view v_familia as
select f.id_familia, f.descripcion, f.desc_corta, f.id_estado from tbl_familia f where f.id_estado = 1;
create view v_familiamarca as
select m.id_marca, m.descripcion, m.desc_corta, m.id_estado from tbl_marca m where m.id_estado = 1;
create view v_marcafamilia as
select f.id_familia, f.descripcion as familia, mf.id_marca, m.descripcion as marca
from tbl_marcafamilia mf
join tbl_familia f on f.id_familia = mf.id_familia
join tbl_marca m on m.id_marca = mf.id_marca;
create view v_modelo as
select mo.id_modelo, mo.descripcion_larga, coalesce(mo.descripcion_corta, '') as descripcion_corta, coalesce(ma.descripcion, '') as marca,
       coalesce(es.descripcion, '') as estado, coalesce(mo.id_marca, 0) as id_marca, coalesce(mo.versions, '') as versions,
       coalesce(mo.potencia_motor, '') as potencia_motor, coalesce(mo.combustible1, '') as combustible1,
       coalesce(mo.combustible2, '') as combustible2, coalesce(mo.carroceria, '') as carroceria,
       coalesce(mo.formula_rodante, '') as formula_rodante, coalesce(mo.nro_ruedas, '') as nro_ruedas, coalesce(mo.traccion, '') as traccion,
       coalesce(mo.nro_ejes, '') as nro_ejes, coalesce(mo.dist_entre_ejes, '') as dist_entre_ejes, coalesce(mo.longitud, '') as longitud,
       coalesce(mo.ancho, '') as ancho, coalesce(mo.nro_puertas, '') as nro_puertas, coalesce(mo.peso_bruto, '') as peso_bruto,
       coalesce(mo.peso_neto, '') as peso_neto, coalesce(mo.carga_util, '') as carga_util, coalesce(mo.nro_asientos, '') as nro_asientos,
       coalesce(mo.nro_pasajeros, '') as nro_pasajeros, coalesce(mo.nro_cilindros, '') as nro_cilindros,
       coalesce(mo.cilindrada, '') as cilindrada, coalesce(mo.codigo_cayman, '') as codigo_cayman, mo.id_estado,
       coalesce(mo.tiempo_garantia, '') as tiempo_garantia, coalesce(mo.tiempo_garantia, '') as garantia,
       coalesce(mo.altura, '') as altura
from tbl_modelo mo
left join tbl_marca ma on ma.id_marca = mo.id_marca
left join tbl_estado es on es.id_estado = mo.id_estado;
create view v_lotes as
select l.nro_lote, l.fecha, l.fecha_vencimiento, coalesce(p.descripcion, '') as producto, coalesce(a.descripcion, '') as almacen,
       l.stock, l.stock_inicial, l.costo_inicial, l.valor_inicial, l.id_producto, coalesce(l.id_unimed, 0) as id_unimed, l.id_lote,
       l.id_sucursal, l.id_almacen, l.id_estado
from tbl_lote l
left join tbl_producto p on p.id_producto = l.id_producto
left join tbl_almacen a on a.id_almacen = l.id_almacen;
create view v__unidad__transporte as
select u.id_unidadtransporte as id_unidad, coalesce(u.modelo, '') as modelo, coalesce(u.marca, '') as marca, coalesce(u.placa, '') as placa,
       u.capacidad, coalesce(u.color, '') as color, u.id_sucursal, u.id_estado
from tbl_unidadtransporte u where u.id_estado = 1;
create view v_transportista as
select t.id_transportista, p.doc_persona as nro_documento,
       coalesce(p.ape_paterno, '') || ' ' || coalesce(p.ape_materno, '') || ', ' || coalesce(p.nombres, '') as transportista,
       t.nro_licencia, coalesce(t.nro_constancia, '') as nro_constancia, coalesce(u.modelo, '') as modelo, coalesce(u.marca, '') as marca,
       coalesce(u.placa, '') as placa, t.id_sucursal, t.id_estado, t.id_unidadtransporte as id_unidad, t.id_colaborador
from tbl_transportista t
join tbl_persona p on p.id_persona = t.id_colaborador
left join tbl_unidadtransporte u on u.id_unidadtransporte = t.id_unidadtransporte;
create view v_listado_productos as
select distinct on (p.id_producto) p.id_producto, p.descripcion, p.controla_stock, p.igv, pr.id_listaprecio as id_lista,
       pr.id_unidadventa as id_unidad, coalesce(u.desc_corta, u.descripcion, '') as unidad, pr.val_unidad, pr.val_minimo_venta as val_minimo,
       pr.coste as costo, pr.precio1, pr.precio2, pr.precio3, 1 as id_inventario,
       coalesce((select sum(s.stock) from tbl_stock s where s.id_producto = p.id_producto), 0) as stock
from tbl_producto p
join tbl_precios pr on pr.id_producto = p.id_producto and pr.id_estado = 1
left join tbl_unidad u on u.id_unidad = pr.id_unidadventa
where p.id_estado = 1
order by p.id_producto, pr.predeterminado desc, pr.unidad_inventario desc, pr.id_precio;

-- guias de remision: cabecera (columnas en el orden que leen las pantallas), lineas, reporte, envio electronico
create view v_guiaremision as
select g.serie || '-' || g.numero as nro_guia,
    g.fecha,
    coalesce(g.nomape_cliente, cl.nombre_razon, '') as cliente,
    coalesce(g.direc_partida, '') as direc_partida,
    coalesce(g.direc_llegada, '') as direc_llegada,
    coalesce(g.fec_initraslado, g.fecha) as fec_initraslado,
    coalesce(c.descripcion, '') as motivo,
    coalesce(g.dni_cliente, cl.doc_persona, '') as doc_cliente,
    coalesce(t.transportista, '') as transportista,
    coalesce(t.nro_documento, '') as doc_transportista,
    g.id_guia,
    g.id_sucursal,
    coalesce(g.id_comprobante, 0) as id_comprobante,
    coalesce(g.id_tranzaccion, '') as id_tranzaccion,
    coalesce(g.doc_referencia, '') as doc_referencia,
    coalesce(c.id_concepto, g.id_motivo::text, '') as id_motivo,
    g.imp_bruto, g.imp_dscto, g.imp_igv, g.valor_venta, g.imp_neto,
    coalesce(g.glosa, '') as glosa,
    coalesce(g.id_dirclientprov, 0) as id_direccion,
    coalesce(g.id_clientprov, '') as id_cliente,
    coalesce(g.id_transportista::text, '') as id_transportista,
    coalesce(g.id_tipocambio, 1) as id_tipocambio,
    coalesce(g.id_tipoventa, 1) as id_tipoventa,
    coalesce(g.id_igv, 1) as id_igv,
    coalesce(g.id_moneda, 1) as id_moneda,
    coalesce(g.serie, '') as serie,
    coalesce(g.numero, '') as numero,
    coalesce(ve.nombre_razon, '') as vendedor,
    coalesce(ve.doc_persona, '') as doc_vendedor,
    coalesce(g.id_vendedor, '') as id_vendedor,
    coalesce(g.placatransporte, '') as placa,
    coalesce(g.nrocostinscrip, '') as nrocostinscrip,
    g.id_facturacion,
    g.id_sucursalfac,
    coalesce((select f.serie || '-' || f.numero from tbl_facturacion f
        where f.id_facturacion = g.id_facturacion and f.id_sucursal = g.id_sucursalfac), '') as documento_venta,
    g.id_estado,
    coalesce(g.id_usuario, '') as id_usuario,
    coalesce(g.id_unidadtransporte, 0) as id_unidadtransporte,
    g.transportista as es_transportista,
    coalesce(t.nro_licencia, '') as nro_licencia,
    g.id_guia::text || g.id_sucursal::text as id_documentoguia,
    coalesce(g.id_almorigen, 1) as id_almorigen,
    coalesce(g.id_movimiento, '') as id_movimiento,
    coalesce(r.serie || '-' || r.numero, '') as nro_guiaref,
    g.id_guiaref,
    g.id_sucursalref,
    -- frmNewGenereDocumentoventaRepartidor filtra por estas columnas
    coalesce(g.nomape_cliente, cl.nombre_razon, '') as distinatario,
    coalesce(g.dni_cliente, cl.doc_persona, '') as doc_dictinatario,
    g.serie || '-' || g.numero as documento,
    coalesce((select su.id_empresa from tbl_sucursal su where su.id_sucursal = g.id_sucursal), 1) as id_empresa,
    coalesce(g.id_operacion, 1) as id_operacion
from tbl_guiaremision g
left join tbl_persona cl on cl.id_persona = g.id_clientprov
left join tbl_persona ve on ve.id_persona = g.id_vendedor
left join v_transportista t on t.id_transportista = g.id_transportista
left join tbl_concepto c on case when c.id_concepto ~ '^[0-9]+$' then c.id_concepto::integer end = g.id_motivo
left join tbl_guiaremision r on r.id_guia = g.id_guiaref and r.id_sucursal = g.id_sucursalref;
create view v_guiaremisionventa as
select * from v_guiaremision where not es_transportista;
create view v_guiaremisiontransportista as
select * from v_guiaremision where es_transportista;
create view v_detguiaventa as
select d.item, coalesce(d.tipo, '') as tipo, d.id_producto, d.id_almacen, coalesce(d.descripcion, '') as producto,
    coalesce(d.unidad, '') as unidad, d.cantidad, coalesce(d.lista, 1) as lista, d.precio, d.dscto, d.total,
    coalesce(d.id_unidad, 0) as id_unidad, coalesce(d.id_lista, 0) as id_lista, d.id_estado, '2'::text as op,
    d.id_guia, d.id_sucursal,
    d.id_detguia || ',' || d.id_producto || ',' || coalesce(d.id_unidad, 0) || ',' || d.cantidad || ',' || coalesce(d.id_almacen, 0) as id_old,
    coalesce(d.id_inventario, 0) as id_inventario, d.id_detguia,
    coalesce(d.ancho, 0) as ancho, coalesce(d.largo, 0) as largo,
    coalesce(d.id_unidadventa, d.id_unidad, 0) as id_unidadventa, coalesce(d.valunidad_venta, 1) as valunidad_venta
from tbl_detguiaremision d;
create view v_guiaremisionventa_r as
select g.id_documentoguia, g.nro_guia, g.serie, g.numero, g.fecha, g.fec_initraslado, g.cliente, g.doc_cliente,
    g.direc_partida, g.direc_llegada, g.motivo, g.transportista, g.doc_transportista, g.nro_licencia, g.placa,
    g.nrocostinscrip, g.doc_referencia, g.vendedor, g.glosa, g.imp_bruto, g.imp_dscto, g.imp_igv, g.valor_venta,
    g.imp_neto, g.nro_guiaref, d.item, d.id_producto, d.producto, d.unidad, d.cantidad, d.precio, d.dscto, d.total
from v_guiaremision g join v_detguiaventa d on d.id_guia = g.id_guia and d.id_sucursal = g.id_sucursal;
create view v_impguiaremisionventa as
select g.nro_guia, g.fecha, g.cliente, g.direc_partida, g.direc_llegada, to_char(g.fec_initraslado, 'YYYY-MM-DD') as fec_initraslado,
    g.motivo, g.doc_cliente, g.transportista, g.doc_transportista, g.id_guia, g.id_sucursal, g.id_comprobante,
    g.id_tranzaccion, g.doc_referencia, g.id_motivo, g.imp_bruto, g.imp_dscto, g.imp_igv, g.valor_venta, g.imp_neto,
    g.glosa, g.id_direccion, g.id_cliente, g.id_transportista, g.id_tipocambio, g.id_tipoventa, g.id_igv, g.id_moneda,
    g.serie, g.numero, g.vendedor, g.doc_vendedor, g.id_vendedor, g.placa, g.nrocostinscrip, g.id_facturacion,
    g.id_sucursalfac, g.id_operacion, g.id_estado, g.id_usuario,
    d.item, d.id_detguia, d.id_producto, d.id_almacen, d.producto, d.unidad, d.cantidad,
    d.precio, d.dscto, d.total, g.id_documentoguia, g.es_transportista, g.id_unidadtransporte,
    g.nro_licencia,
    coalesce(u.razon_social, g.transportista) as transportista_razon,
    coalesce(u.ruc, g.doc_transportista) as transportista_doc,
    coalesce(u.direccion, '-') as transportista_direccion,
    g.nro_guiaref,
    '-'::text as ubigeo_llegada,
    coalesce(cp.prefix, 'T') as prefix,
    coalesce(cp.codigo_sunat, '09') as tipo_documento,
    case when length(g.doc_cliente) = 11 then '6' else '1' end as tipodoc_cliente,
    '-'::text as distrito, '-'::text as provincia, '-'::text as departamento,
    '-'::text as ubigeo_partida, '-'::text as ubigeo_transportista,
    coalesce(cl.email, '') as email_cliente
from v_guiaremision g
join v_detguiaventa d on d.id_guia = g.id_guia and d.id_sucursal = g.id_sucursal
left join tbl_unidadtransporte u on u.id_unidadtransporte = g.id_unidadtransporte
left join tbl_comprobante cp on cp.id_comprobante = g.id_comprobante
left join tbl_persona cl on cl.id_persona = g.id_cliente;

-- ventas: productos con stock/inventario, retazos, vendedores, cotizaciones y pre-ventas
create view v_producto_stock as
select pr.id_producto, pr.descripcion, coalesce(u.desc_corta, '') as unidad, coalesce(pr.presentacion, '') as presentacion,
       coalesce((select sum(s.stock) from tbl_stock s where s.id_producto = pr.id_producto), 0) as stock, pr.id_unidad,
       pr.controla_stock, pr.costo, pr.igv, pr.id_estado
from tbl_producto pr left join tbl_unidad u on u.id_unidad = pr.id_unidad
where pr.id_estado = 1;
create view v_producto_stock_detallado as
select s.id_producto, pr.descripcion, s.id_almacen, a.descripcion as almacen, s.stock, coalesce(u.desc_corta, '') as unidad
from tbl_stock s
join tbl_producto pr on pr.id_producto = s.id_producto
join tbl_almacen a on a.id_almacen = s.id_almacen
left join tbl_unidad u on u.id_unidad = pr.id_unidad;
create view v_producto_inventario as
select pr.id_producto, pr.descripcion, coalesce(u.desc_corta, '') as unidad, coalesce(pr.presentacion, '') as presentacion,
       s.id_almacen, coalesce(a.descripcion, '') as almacen, pr.id_unidad, pr.igv, pr.controla_stock,
       coalesce(s.stock, 0) as stock
from tbl_producto pr
left join tbl_stock s on s.id_producto = pr.id_producto
left join tbl_almacen a on a.id_almacen = s.id_almacen
left join tbl_unidad u on u.id_unidad = pr.id_unidad
where pr.id_estado = 1;
create view v_retazos as
select r.id_retazo, r.id_producto, r.id_almacen, r.ancho, r.alto, r.cantidad, pr.descripcion as producto, a.descripcion as almacen
from tbl_retazo r
join tbl_producto pr on pr.id_producto = r.id_producto
join tbl_almacen a on a.id_almacen = r.id_almacen
where r.id_estado = 1;
create view v_vendedor as
select p.id_persona, p.doc_persona, p.nombre_razon, p.id_estado
from tbl_persona p
where p.id_estado = 1 and (p.empleado or exists (select 1 from tbl_usuario u where u.id_persona = p.id_persona));
create view v_detcotizaprevente as
select d.item, coalesce(d.tipo, '') as tipo, d.id_producto, coalesce(d.descripcion, '') as descripcion,
       coalesce(d.unidad, '') as unidad, d.cantidad, coalesce(d.lista, 1) as lista, d.precio, d.porc_dscto, d.total,
       '+'::text as agrega, coalesce(d.id_unidad, 0) as id_unidad, coalesce(d.id_lista, 0) as id_lista, d.subtotal, d.porcentigv,
       d.imp_bruto, d.cantidad_edita, d.controla_stock, d.costo, d.id_estado, d.val_unidad, d.val_minimo, d.imp_igv, d.imp_dscto,
       '2'::text as op,
       d.id_detcotizapreventa || ',' || coalesce(d.id_producto, '') || ',' || coalesce(d.item, 0) || ',' || coalesce(d.id_almacen, 0) as id_old,
       d.id_cotizapreventa, d.id_sucursal, d.id_detcotizapreventa, coalesce(d.id_almacen, 0) as id_almacen,
       coalesce(d.id_unidadventa, d.id_unidad, 0) as id_unidadventa, d.valunidad_venta, d.ancho, d.largo,
       d.cantidad - d.cantidad_atendida as cantidad_pendiente, d.cantidad_atendida,
       false as sujeto_percepcion, 0.00::numeric(14,2) as porcentpercep, 0.00::numeric(14,2) as imp_percepcion,
       d.precio as presinpercep, d.total as totsinpercep
from tbl_detcotizapreventa d;
create view v_cabpreventa as
select c.serie || '-' || c.numero as documento, c.fecha, coalesce(c.dni_cliente, cl.doc_persona, '') as doc_persona,
       coalesce(c.nomape_cliente, cl.nombre_razon, '') as cliente, coalesce(m.desc_corta, '') as moneda,
       coalesce(tv.descripcion, '') as tipo_venta, c.imp_bruto, c.imp_dscto, c.valor_venta, c.imp_igv, c.imp_total,
       coalesce(us.usuario, '') as usuario, coalesce(es.descripcion, '') as estado, c.serie, c.numero,
       ve.nombre_razon as vendedor, coalesce(c.id_vendedor, '') as id_vendedor, coalesce(c.atencion_para, '') as atencion_para,
       coalesce(c.glosa, '') as glosa, c.id_cliente, coalesce(c.id_direccion, 0) as id_direccion, c.fecvalido_hasta, c.id_moneda,
       c.id_tipoventa, c.id_estado, c.id_operacion, c.id_cotizapreventa, c.id_sucursal, c.id_cotizacion, c.id_sucursalcotizacion,
       c.id_usuario,
       coalesce((select sum(d.cantidad - d.cantidad_atendida) from tbl_detcotizapreventa d
                 where d.id_cotizapreventa = c.id_cotizapreventa and d.id_sucursal = c.id_sucursal and d.id_estado = 1), 0)
           as cantidad_pendiente,
       c.id_tipocambio, c.id_igv, c.fecha::date as fecha_dia,
       case when length(coalesce(c.dni_cliente, cl.doc_persona, '')) = 11 then 'FAC' else 'BVT' end as tipo_documento,
       c.id_comprobante, c.bloquear_encaja, coalesce(c.direccion_cliente, '') as direccion, s.id_empresa
from tbl_cotizapreventa c
left join tbl_persona cl on cl.id_persona = c.id_cliente
left join tbl_persona ve on ve.id_persona = c.id_vendedor
left join tbl_moneda m on m.id_moneda = c.id_moneda
left join tbl_tipoventa tv on tv.id_tipoventa = c.id_tipoventa
left join tbl_usuario us on us.id_usuario = c.id_usuario
left join tbl_estado es on es.id_estado = c.id_estado
left join tbl_sucursal s on s.id_sucursal = c.id_sucursal
where c.preventa;

-- facturacion: series para emitir, preventas pendientes de facturar (lineas e impresion), guias a facturar,
-- documentos de venta (impresion, ventas por producto, documentos por preventa)
create view v_serieslist as
select s.id_configseries, c.desc_corta as documento, s.serie, s.numero, s.id_comprobante, s.id_sucursal, s.id_tranzaccion,
       s.id_estado, s.id_empresa, s.plantilla, coalesce(s.impresora, '') as impresora, s.imp_directa, s.plantilla_generica
from tbl_configseries s join tbl_comprobante c on c.id_comprobante = s.id_comprobante;
create view v_detcotizaprevente_imp as
select v.item, v.tipo, v.id_producto, v.descripcion, v.unidad, v.cantidad_pendiente as cantidad, v.lista, v.precio,
       v.porc_dscto, t.total, v.agrega, v.id_unidad, v.id_lista, round(t.total * 100 / (100 + v.porcentigv), 2) as subtotal,
       v.porcentigv, t.total as imp_bruto, v.cantidad_edita, v.controla_stock, v.costo, v.id_estado, v.val_unidad, v.val_minimo,
       t.total - round(t.total * 100 / (100 + v.porcentigv), 2) as imp_igv,
       round(v.cantidad_pendiente * v.precio * v.porc_dscto / 100, 2) as imp_dscto, v.op, v.id_old, v.id_cotizapreventa,
       v.id_sucursal, v.id_detcotizapreventa, v.id_almacen, v.id_unidadventa, v.valunidad_venta, v.ancho, v.largo,
       v.cantidad_pendiente, v.cantidad as cantidad_pedida, v.sujeto_percepcion, v.porcentpercep, v.imp_percepcion,
       v.precio as presinpercep, t.total as totsinpercep
from v_detcotizaprevente v
cross join lateral (select round(v.cantidad_pendiente * v.precio * (100 - v.porc_dscto) / 100, 2) as total) t
order by v.id_cotizapreventa, v.id_sucursal, v.item;
create view v_pedidospendientesfacturacion as
select v.documento, v.fecha, v.doc_persona, v.cliente, v.moneda, v.tipo_venta, v.imp_bruto, v.imp_dscto, v.valor_venta, v.imp_igv,
       v.imp_total, v.usuario, v.estado, v.serie, v.numero, v.vendedor, v.id_vendedor, v.atencion_para, v.glosa, v.id_cliente,
       v.id_direccion, v.fecvalido_hasta, v.id_moneda, v.id_tipoventa, v.id_estado, v.id_operacion, v.id_cotizapreventa,
       v.id_sucursal, v.id_cotizacion, v.id_sucursalcotizacion, v.id_usuario, v.cantidad_pendiente, v.id_tipocambio, v.id_igv,
       v.fecha_dia, v.tipo_documento, v.id_comprobante, v.bloquear_encaja, v.direccion, coalesce(z.descripcion, '') as zona,
       coalesce(d.distrito, '') as distrito, v.id_empresa
from v_cabpreventa v
left join tbl_direccion dr on dr.id_direccion = v.id_direccion
left join tbl_sector se on se.id_sector = dr.id_sector
left join tbl_zona z on z.id_zona = se.id_zona
left join tbl_ubigeo d on d.id_ubigeo = se.id_ubigeo;
create view v_preventapnl as
select c.id_cotizapreventa, c.id_sucursal, c.preventa, c.serie || '-' || c.numero as documento, c.fecha,
       coalesce(c.dni_cliente, '') as doc_cliente, coalesce(c.nomape_cliente, '') as cliente,
       coalesce(c.direccion_cliente, '') as direccion_cliente, coalesce(m.descripcion, '') as moneda,
       coalesce(tv.descripcion, '') as tipo_venta, coalesce(ve.nombre_razon, '') as vendedor, c.valor_venta, c.imp_igv,
       c.imp_total, d.item, d.id_producto, d.descripcion as producto, coalesce(d.unidad, '') as unidad, d.cantidad, d.precio,
       d.total
from tbl_cotizapreventa c
join tbl_detcotizapreventa d on d.id_cotizapreventa = c.id_cotizapreventa and d.id_sucursal = c.id_sucursal and d.id_estado = 1
left join tbl_moneda m on m.id_moneda = c.id_moneda
left join tbl_tipoventa tv on tv.id_tipoventa = c.id_tipoventa
left join tbl_persona ve on ve.id_persona = c.id_vendedor
order by c.id_cotizapreventa, d.item;
create view v_det_facturar_guias as
select row_number() over (order by d.id_guia, d.item)::integer as item, coalesce(d.tipo, '') as tipo, d.id_producto,
       coalesce(d.descripcion, '') as descripcion, coalesce(d.unidad, '') as unidad, d.cantidad, coalesce(d.lista, 1) as lista,
       d.precio, 0.00::numeric(8,2) as porc_dscto, d.total, '+'::text as agrega, coalesce(d.id_unidad, 0) as id_unidad,
       coalesce(d.id_lista, 1) as id_lista, round(d.total * 100 / (100 + coalesce(p.igv, 18)), 2) as subtotal,
       coalesce(p.igv, 18) as porcentigv, d.total as imp_bruto, d.cantidad as cantidad_edita, false as controla_stock,
       0::numeric as costo, d.id_estado, coalesce(d.valunidad_venta, 1) as val_unidad, 0::numeric as val_minimo,
       d.total - round(d.total * 100 / (100 + coalesce(p.igv, 18)), 2) as imp_igv, d.dscto as imp_dscto, '1'::text as op,
       d.id_detguia || ',' || coalesce(d.id_producto, '') || ',' || d.item || ',' || coalesce(d.id_almacen, 0) as id_old,
       d.id_guia, d.id_sucursal, d.id_detguia, coalesce(d.id_almacen, 0) as id_almacen,
       coalesce(d.id_unidadventa, d.id_unidad, 0) as id_unidadventa, coalesce(d.valunidad_venta, 1) as valunidad_venta,
       coalesce(d.ancho, 0) as ancho, coalesce(d.largo, 0) as largo, d.cantidad as cantidad_pendiente, d.cantidad as cantidad_guia,
       false as sujeto_percepcion, 0.00::numeric(14,2) as porcentpercep, 0.00::numeric(14,2) as imp_percepcion,
       d.precio as presinpercep, d.total as totsinpercep, d.id_guia::text || d.id_sucursal::text as clave
from tbl_detguiaremision d
left join tbl_producto p on p.id_producto = d.id_producto
where d.id_estado = 1;
create function fn_det_facturar_guias(p_guias text[]) returns setof v_det_facturar_guias language sql stable as
$$ select * from v_det_facturar_guias where clave = any (p_guias) $$;
create view v_impdocventas_r as
select f.id_facturacion, f.id_sucursal, c.desc_corta as documento, f.serie || '-' || f.numero as nro_documento, f.fecha_venta,
       coalesce(f.dni_cliente, '') as dni_cliente, coalesce(f.nomape_cliente, '') as nomape_cliente,
       coalesce(f.direccion_cliente, '') as direccion_cliente, coalesce(m.descripcion, '') as moneda,
       coalesce(tv.descripcion, '') as tipo_venta, f.valor_venta, f.imp_igv, f.imp_total, d.item, d.id_producto,
       d.descripcion as producto, coalesce(u.desc_corta, '') as unidad, d.cantidad, d.precio, d.total,
       coalesce(c.codigo_sunat, '') as codigo_sunat, coalesce(c.prefix, '') as prefix, coalesce(m.desc_corta, '') as simbolo
from tbl_facturacion f
join tbl_detfacturacion d on d.id_facturacion = f.id_facturacion and d.id_sucursal = f.id_sucursal
left join tbl_comprobante c on c.id_comprobante = f.id_comprobante
left join tbl_moneda m on m.id_moneda = f.id_moneda
left join tbl_tipoventa tv on tv.id_tipoventa = f.id_tipoventa
left join tbl_unidad u on u.id_unidad = d.id_unimedventa
order by f.id_facturacion, d.item;
create view v_ventasxproducto as
select f.id_facturacion, f.id_sucursal, f.id_comprobante, f.serie, f.numero, f.id_cliente, f.dni_cliente,
       coalesce(f.nomape_cliente, '') as cliente, d.id_detfacturacion, f.fecha_venta::date as fecha,
       c.desc_corta || ' ' || f.serie || '-' || f.numero as documento, d.id_producto, d.descripcion, d.id_unimedventa, d.cantidad,
       d.precio, d.imp_dscto, d.total, coalesce(u.desc_corta, '') as unidad, d.id_almacen, d.item, d.id_lista, f.id_moneda,
       coalesce(m.desc_corta, '') as moneda, f.id_estado
from tbl_facturacion f
join tbl_detfacturacion d on d.id_facturacion = f.id_facturacion and d.id_sucursal = f.id_sucursal
left join tbl_comprobante c on c.id_comprobante = f.id_comprobante
left join tbl_unidad u on u.id_unidad = d.id_unimedventa
left join tbl_moneda m on m.id_moneda = f.id_moneda;
create view v_docsxpreventa as
select f.id_facturacion, f.id_sucursal, c.desc_corta as documento, f.serie || '-' || f.numero as numero, f.fecha_venta,
       coalesce(f.nomape_cliente, '') as cliente, coalesce(m.desc_corta, '') as moneda, f.imp_total, f.id_estado,
       f.id_cotizapreventa, f.id_sucursalpreventa
from tbl_facturacion f
left join tbl_comprobante c on c.id_comprobante = f.id_comprobante
left join tbl_moneda m on m.id_moneda = f.id_moneda;

-- guias de remision: documentos de venta y sus lineas con la cantidad aun sin guia de remision de ventas
create view v_detalledocventas as
select d.item, '-Regular'::text as tipo, d.id_producto, coalesce(d.id_almacen, 1) as id_almacen, coalesce(d.descripcion, '') as producto,
       coalesce(u.descripcion, '') as unidad, d.cantidad - coalesce(gd.cantidad, 0) as cantidad, coalesce(d.id_lista, 1) as lista,
       d.precio, 0.00::numeric as dscto, round((d.cantidad - coalesce(gd.cantidad, 0)) * d.precio, 2) as total, '+'::text as agrega,
       coalesce(d.id_unimedventa, d.id_unidad, 0) as id_unidad, coalesce(d.id_lista, 1) as id_lista, 1 as id_estado, '1'::text as op,
       d.id_facturacion::text || d.id_sucursal::text as id_documentoventa, d.id_facturacion, d.id_sucursal,
       coalesce(d.id_unimedventa, d.id_unidad, 0) as id_unidadventa, coalesce(u.cantidad, 1) as valunidad_venta,
       0 as ancho, 0 as largo, d.cantidad as cantidad_vendida
from tbl_detfacturacion d
left join tbl_unidad u on u.id_unidad = coalesce(d.id_unimedventa, d.id_unidad)
left join lateral (select sum(x.cantidad) as cantidad from tbl_detguiaremision x
                   join tbl_guiaremision g on g.id_guia = x.id_guia and g.id_sucursal = x.id_sucursal
                   where g.id_facturacion = d.id_facturacion and g.id_sucursalfac = d.id_sucursal and not g.transportista
                     and g.id_estado = 1 and x.id_estado = 1 and x.id_producto = d.id_producto) gd on true
where d.id_estado = 1;
create view v_listar_ventassinguia as
select f.id_facturacion, coalesce(c.desc_corta, '') as documento, f.serie || '-' || f.numero as nro_documento, f.fecha_venta,
       f.imp_total, coalesce(m.desc_corta, '') as moneda, coalesce(f.id_cliente, '') as id_cliente, f.serie, f.numero,
       coalesce(f.dni_cliente, p.doc_persona, '') as doc_cliente, coalesce(f.nomape_cliente, p.nombre_razon, '') as cliente,
       coalesce(f.direccion_cliente, '') as direccion_cliente, f.id_comprobante, coalesce(f.id_direccion, 0) as id_direccion,
       s.id_empresa, f.id_estado, f.id_sucursal, coalesce(tv.descripcion, '') as tipo_venta,
       (select sum(d.cantidad_vendida) from v_detalledocventas d where d.id_facturacion = f.id_facturacion and d.id_sucursal = f.id_sucursal) as cantidad,
       (select sum(d.cantidad) from v_detalledocventas d where d.id_facturacion = f.id_facturacion and d.id_sucursal = f.id_sucursal) as cantidad_pendiente,
       f.id_facturacion::text || f.id_sucursal::text as id_documentoventa, coalesce(f.id_tipoventa, 1) as id_tipoventa,
       coalesce(f.id_moneda, 1) as id_moneda, coalesce(v.doc_persona, '') as doc_vendedor, coalesce(v.nombre_razon, '') as vendedor,
       coalesce(f.id_vendedor, '') as id_vendedor, f.imp_bruto, f.imp_dscto, f.valor_venta, coalesce(f.id_igv, 1) as id_igv, f.imp_igv
from tbl_facturacion f
join tbl_sucursal s on s.id_sucursal = f.id_sucursal
left join tbl_comprobante c on c.id_comprobante = f.id_comprobante
left join tbl_moneda m on m.id_moneda = f.id_moneda
left join tbl_tipoventa tv on tv.id_tipoventa = f.id_tipoventa
left join tbl_persona p on p.id_persona = f.id_cliente
left join tbl_persona v on v.id_persona = f.id_vendedor;

-- compras: ordenes de compra (listado: 30 columnas en el orden que leen las pantallas; reporte: una fila
-- por linea), registro de compras
create view v_ordencompra as
select o.id_cotizaorden, o.serie || '-' || o.numero as orden_compra, to_char(o.fecha, 'dd/mm/yyyy') as fecha,
       coalesce(p.doc_persona, '') as rucprov, coalesce(p.nombre_razon, '') as proveedor,
       coalesce(to_char(o.fecha_entrega, 'dd/mm/yyyy'), '') as fecha_entrega, coalesce(m.desc_corta, '') as moneda,
       o.imp_total as importe, coalesce(e.descripcion, '') as estado, o.id_estado, o.id_proveedor, o.id_moneda,
       coalesce(o.observacion, '') as observacion, o.valor_compra, o.imp_igv, coalesce(p.direccion, '') as direccion_proveedor,
       coalesce(o.id_usuario, '') as id_usuario, o.fecha_registro, coalesce(s.id_empresa, 1) as id_empresa,
       coalesce(o.condicion_pago, '') as condicion_pago, o.fecha_entrega as fec_entrega, o.porcent_igv,
       (select count(*) from tbl_detordencompra d where d.id_cotizaorden = o.id_cotizaorden)::integer as nro_items,
       o.fecha_estado, o.fecha as fec_orden, o.serie, o.numero, coalesce(c.descripcion, '') as comprobante, o.id_comprobante,
       o.id_sucursal
from tbl_ordencompra o
left join tbl_persona p on p.id_persona = o.id_proveedor
left join tbl_moneda m on m.id_moneda = o.id_moneda
left join tbl_estadoordencompra e on e.id_estado = o.id_estado
left join tbl_sucursal s on s.id_sucursal = o.id_sucursal
left join tbl_comprobante c on c.id_comprobante = o.id_comprobante
order by o.id_cotizaorden desc;
create view v_detordencompra as
select d.item, d.id_producto, coalesce(d.descripcion, '') as descripcion, d.id_unidad, coalesce(u.desc_corta, '') as unidad,
       d.cantidad, d.precio, d.total, d.id_cotizaorden, d.id_detordencompra
from tbl_detordencompra d left join tbl_unidad u on u.id_unidad = d.id_unidad
order by d.id_cotizaorden, d.item;
create view v_ordencomprarpt as
select o.id_cotizaorden, o.orden_compra, o.fecha, o.rucprov, o.proveedor, o.direccion_proveedor, o.fecha_entrega, o.moneda,
       o.observacion, o.condicion_pago, o.valor_compra, o.imp_igv, o.importe as imp_total, o.estado, d.item, d.id_producto,
       d.descripcion, d.unidad, d.cantidad, d.precio, d.total
from v_ordencompra o join v_detordencompra d on d.id_cotizaorden = o.id_cotizaorden
order by o.id_cotizaorden, d.item;
create view v_registrocompras as
select to_char(c.fecha_emision, 'dd/mm/yyyy') as fecha, coalesce(cp.codigo_sunat, cp.desc_corta, '') as tipo_documento,
       coalesce(cp.descripcion, '') as comprobante, c.serie as nro_serie, c.numero as nro_comprobante,
       coalesce(p.id_tipodocumento::text, '') as tipo_doc_identidad, coalesce(p.doc_persona, '') as doc_proveedor,
       coalesce(p.nombre_razon, '') as proveedor, c.valor_exonerado, c.valor_afecto, c.imp_igv, c.id_compra, c.id_proveedor,
       coalesce(m.desc_corta, '') as moneda, c.id_moneda, c.id_comprobante, c.id_sucursal, coalesce(su.nombre, '') as sucursal,
       0.00::numeric(14,2) as imp_otros, 0.00::numeric(14,2) as imp_isc, ''::text as cta_gastos, ''::text as cta_igv,
       ''::text as cta_otros, ''::text as cta_x_pagar, ''::text as c_costo, ''::text as presupuesto, ''::text as detraccion,
       ''::text as fec_detraccion, ''::text as medio_pago, ''::text as estado, c.id_estado, coalesce(su.id_empresa, 1) as id_empresa,
       0.00::numeric(14,2) as imp_percepcion, c.imp_total, c.fecha_emision, ''::text as direccion, ''::text as ref_serie,
       ''::text as ref_numero, ''::text as ref_tipo_documento, ''::text as ref_fecha, ''::text as operacion, c.tipo_cambio,
       coalesce(c.glosa, '') as glosa
from tbl_compra c
left join tbl_comprobante cp on cp.id_comprobante = c.id_comprobante
left join tbl_persona p on p.id_persona = c.id_proveedor
left join tbl_moneda m on m.id_moneda = c.id_moneda
left join tbl_sucursal su on su.id_sucursal = c.id_sucursal
order by c.fecha_emision, c.id_compra;

-- registro de ventas: documentos de venta (tbl_facturacion) en el orden que leen la grilla y la exportacion
create view v_registroventas_grid as
select to_char(f.fecha_venta, 'dd/mm/yyyy') as fecha, coalesce(cp.codigo_sunat, cp.desc_corta, '') as tipo_documento,
       coalesce(cp.descripcion, '') as comprobante, f.serie as nro_serie, f.numero as nro_comprobante,
       coalesce(p.id_tipodocumento::text, '') as tipo_doc_identidad, coalesce(f.dni_cliente, p.doc_persona, '') as doc_cliente,
       coalesce(f.nomape_cliente, p.nombre_razon, '') as cliente,
       case when f.id_operacion in (2, 3, 4) then coalesce(f.valor_venta, 0) else 0.00 end as valor_exonerado,
       case when f.id_operacion in (2, 3, 4) then 0.00 else coalesce(f.valor_venta, 0) end as valor_afecto,
       coalesce(f.imp_igv, 0) as imp_igv, coalesce(f.imp_bruto, 0) as imp_bruto, coalesce(f.imp_dscto, 0) as imp_dscto,
       coalesce(f.imp_redondeo, 0) as imp_redondeo, coalesce(f.imp_neto, 0) as imp_neto, coalesce(m.desc_corta, '') as moneda,
       f.id_moneda, f.id_comprobante, f.id_sucursal, f.id_facturacion, f.id_cliente, coalesce(tv.descripcion, '') as tipo_venta,
       f.id_tipoventa, f.id_operacion, f.id_vendedor, f.id_usuario, coalesce(su.nombre, '') as sucursal, f.id_tipocambio,
       f.fecha_registro, coalesce(es.descripcion, '') as estado, f.id_estado, coalesce(su.id_empresa, 1) as id_empresa,
       coalesce(f.imp_percepcion, 0) as imp_percepcion, coalesce(f.imp_total, 0) as imp_total, f.fecha_venta as fecha_emision,
       coalesce(f.direccion_cliente, '') as direccion_cliente, ''::text as ref_serie, ''::text as ref_numero,
       ''::text as ref_tipo_documento, ''::text as ref_fecha, coalesce(op.descripcion, '') as operacion,
       coalesce(tc.venta, 1) as tipo_cambio, 'VENTA ' || f.serie || '-' || f.numero as glosa
from tbl_facturacion f
left join tbl_comprobante cp on cp.id_comprobante = f.id_comprobante
left join tbl_persona p on p.id_persona = f.id_cliente
left join tbl_moneda m on m.id_moneda = f.id_moneda
left join tbl_tipoventa tv on tv.id_tipoventa = f.id_tipoventa
left join tbl_sucursal su on su.id_sucursal = f.id_sucursal
left join tbl_estado es on es.id_estado = f.id_estado
left join tbl_operacion op on op.id_operacion = f.id_operacion
left join tbl_tipocambio tc on tc.id_tipocambio = f.id_tipocambio
order by f.fecha_venta, f.id_facturacion;
create view v_registroventas_exportar as
select * from v_registroventas_grid;

-- creditos: creditos por cobrar (uno por documento de venta al credito) y sus letras (cuotas)
create view v_creditos_x_cobrar as
select coalesce(cp.desc_corta, '') || ' ' || f.serie || '-' || f.numero as documento, to_char(cr.fec_emision, 'dd/mm/yyyy') as fecha,
       coalesce(p.nombre_razon, f.nomape_cliente, '') as cliente, coalesce(to_char(q.vencimiento, 'dd/mm/yyyy'), '') as vencimiento,
       coalesce(m.desc_corta, '') as moneda, cr.imp_credito as credito, cr.imp_credito - q.saldo as pagos, q.saldo,
       coalesce(f.imp_total, 0) as total_factura, ''::text as financiera, cr.id_credito, cr.id_sucursal, cr.id_cliente,
       coalesce(s.id_empresa, 1) as id_empresa, cr.fec_emision as fec_credito, cr.id_estado, cr.id_facturacion,
       coalesce(p.doc_persona, f.dni_cliente, '') as doc_cliente
from tbl_credito cr
join tbl_facturacion f on f.id_facturacion = cr.id_facturacion
left join tbl_comprobante cp on cp.id_comprobante = f.id_comprobante
left join tbl_persona p on p.id_persona = cr.id_cliente
left join tbl_moneda m on m.id_moneda = f.id_moneda
left join tbl_sucursal s on s.id_sucursal = cr.id_sucursal
cross join lateral (select max(c.fecha_vencimiento) as vencimiento, coalesce(sum(c.saldo), cr.imp_credito) as saldo
                    from tbl_cuotacredito c where c.id_credito = cr.id_credito and c.id_estado = 1) q
where cr.id_estado = 1
order by cr.fec_emision, cr.id_credito;
create view v_letras_pendientes_x_cobrar as
select coalesce(cp.desc_corta, '') || ' ' || f.serie || '-' || f.numero || ' / ' || q.nro_cuota as nro_letra,
       coalesce(cp.desc_corta, '') || ' ' || f.serie || '-' || f.numero as documento, coalesce(p.doc_persona, f.dni_cliente, '') as doc_cliente,
       coalesce(p.nombre_razon, f.nomape_cliente, '') as cliente, cr.fec_emision::date as fecha_giro, q.fecha_vencimiento,
       coalesce(m.desc_corta, '') as moneda, q.nro_cuota, q.monto_cuota as imp_letra, q.monto_cuota - q.saldo as imp_pago,
       q.saldo as imp_saldo, greatest(current_date - q.fecha_vencimiento, 0) as dias_vencidos, cr.id_sucursal,
       coalesce(s.id_empresa, 1) as id_empresa, cr.id_cliente, q.id_estado, cr.id_credito, q.id_cuota
from tbl_cuotacredito q
join tbl_credito cr on cr.id_credito = q.id_credito and cr.id_estado = 1
join tbl_facturacion f on f.id_facturacion = cr.id_facturacion
left join tbl_comprobante cp on cp.id_comprobante = f.id_comprobante
left join tbl_persona p on p.id_persona = cr.id_cliente
left join tbl_moneda m on m.id_moneda = f.id_moneda
left join tbl_sucursal s on s.id_sucursal = cr.id_sucursal
order by cliente, q.fecha_vencimiento, q.id_cuota;

-- contabilidad: auxiliares, sub diarios, documentos de un sub diario y documentos asignados a un auxiliar
create view v_auxiliar as
select id_auxiliar, descripcion, id_empresa, id_estado from tbl_auxiliar;
create view v_subdiario as
select id_subdiario, descripcion, id_auxiliar, id_tranzaccion, id_estado from tbl_subdiario;
create function fn_documentos(p_subdiario integer, p_empresa integer)
returns table (codigo integer, descripcion varchar, abreviatura varchar) language sql stable as
$$ select c.id_comprobante, c.descripcion, c.desc_corta from tbl_comprobante c
   where c.id_estado = 1 and exists (select 1 from tbl_configseries s join tbl_subdiario d on d.id_tranzaccion = s.id_tranzaccion
         where s.id_comprobante = c.id_comprobante and s.id_empresa = p_empresa and s.id_estado = 1 and d.id_subdiario = p_subdiario)
   order by c.id_comprobante $$;
create function list_documentosauxiliar(p_auxiliar integer, p_empresa integer)
returns table (codigo integer, descripcion varchar, abreviatura varchar, id_estado integer, op integer, id_auxiliardocumento integer)
language sql stable as
$$ select a.id_comprobante, c.descripcion, c.desc_corta, a.id_estado, 0, a.id_auxiliardocumento
   from tbl_auxiliardocumento a join tbl_comprobante c on c.id_comprobante = a.id_comprobante
   where a.id_auxiliar = p_auxiliar and a.id_empresa = p_empresa and a.id_estado = 1 order by a.id_auxiliardocumento $$;

-- almacen: guias de traslado (columnas en el orden que lee frmNewGuiaTraslado) y lineas de los movimientos
create view v_guiaremtraslado as
select m.serie || '-' || m.numero as nro_guia,
    m.fecha,
    coalesce(cl.nombre_razon, '') as cliente,
    coalesce(m.direc_partida, '') as direc_partida,
    coalesce(m.direc_llegada, '') as direc_llegada,
    coalesce(m.fec_initraslado, m.fecha) as fec_initraslado,
    coalesce(c.descripcion, '') as motivo,
    coalesce(cl.doc_persona, '') as doc_cliente,
    coalesce(t.transportista, '') as transportista,
    coalesce(t.nro_documento, '') as doc_transportista,
    m.id_movimiento,
    m.id_sucursal,
    coalesce(m.id_comprobante, 0) as id_comprobante,
    coalesce(m.id_almorigen, 0) as id_almorigen,
    coalesce(m.id_almdestino, 0) as id_almdestino,
    coalesce(m.id_tranzaccion, '') as id_tranzaccion,
    coalesce(ao.descripcion, '') as almorigen,
    coalesce(ad.descripcion, '') as almdestino,
    coalesce(c.id_concepto, m.id_motivo::text, '') as id_motivo,
    coalesce(m.id_usuario, '') as id_usuario,
    m.imp_bruto, m.imp_dscto, m.imp_igv, m.valor_venta, m.imp_neto,
    coalesce(m.glosa, '') as glosa,
    coalesce(m.id_dirclientprov, 0) as id_direccion,
    coalesce(m.id_clientprov, '') as id_cliente,
    coalesce(m.id_transportista::text, '') as id_transportista,
    coalesce(m.id_tipocambio, 1) as id_tipocambio,
    coalesce(m.id_igv, 1) as id_igv,
    coalesce(m.id_tipoventa, 1) as id_tipoventa,
    coalesce(m.id_moneda, 1) as id_moneda,
    m.id_estado,
    coalesce(m.serie, '') as serie,
    coalesce(m.numero, '') as numero,
    coalesce(ve.nombre_razon, '') as vendedor,
    coalesce(ve.doc_persona, '') as doc_vendedor,
    coalesce(m.id_vendedor, '') as id_vendedor,
    coalesce(m.placatransporte, '') as placa,
    coalesce(m.nrocostinscrip, '') as nrocostinscrip
from tbl_cabmovalm m
left join tbl_persona cl on cl.id_persona = m.id_clientprov
left join tbl_persona ve on ve.id_persona = m.id_vendedor
left join v_transportista t on t.id_transportista = m.id_transportista
left join tbl_almacen ao on ao.id_almacen = m.id_almorigen
left join tbl_almacen ad on ad.id_almacen = m.id_almdestino
left join tbl_concepto c on case when c.id_concepto ~ '^[0-9]+$' then c.id_concepto::integer end = m.id_motivo
where m.tipo = 'TR';
create view v_detmovalmacen as
select d.item, d.id_producto, coalesce(d.id_almacen::text, '') as id_almacen, coalesce(d.descripcion, '') as producto,
    coalesce(d.unidad, '') as unidad, d.cantidad, coalesce(d.lista, 1) as lista, d.precio, d.dscto, d.total, '+'::text as agrega,
    coalesce(d.id_unidad, 0) as id_unidad, coalesce(d.id_lista, 0) as id_lista, d.id_estado, '2'::text as op,
    d.id_detmovalm || ',' || d.id_producto || ',' || coalesce(d.id_unidad, 0) || ',' || d.cantidad || ',' || coalesce(d.id_almacen::text, '') as id_old,
    d.id_movimiento, d.id_sucursal, d.id_detmovalm
from tbl_detmovalm d;
-- stock de las lineas de un movimiento: NS y TR sacan del almacen de la linea, NI y TR (destino) ingresan; al borrar se revierte
create function fn_stock_detmovalm() returns trigger language plpgsql as $$
declare
    d tbl_detmovalm;
    m tbl_cabmovalm;
    s numeric := 1;
begin
    if tg_op = 'INSERT' then d := new; else d := old; s := -1; end if;
    select * into m from tbl_cabmovalm where id_movimiento = d.id_movimiento and id_sucursal = d.id_sucursal;
    if m.tipo in ('NS', 'TR') then
        insert into tbl_stock values (d.id_producto, d.id_almacen, -s * d.cantidad)
        on conflict (id_producto, id_almacen) do update set stock = tbl_stock.stock + excluded.stock;
    end if;
    if m.tipo = 'NI' or (m.tipo = 'TR' and m.id_almdestino is not null) then
        insert into tbl_stock values (d.id_producto, case when m.tipo = 'NI' then d.id_almacen else m.id_almdestino end, s * d.cantidad)
        on conflict (id_producto, id_almacen) do update set stock = tbl_stock.stock + excluded.stock;
    end if;
    return null;
end $$;
create trigger trg_stock_detmovalm after insert or delete on tbl_detmovalm for each row execute function fn_stock_detmovalm();

-- end of views
